/*
 * Abstract data-binding base for a reason row, holding its root ConstraintLayout, the RadioButton
 * that selects it and the reason text. The 0 given to ViewDataBinding means no fields are
 * observed.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ReasonBaseBinding extends ViewDataBinding {

    public static final int layoutId;

    public final ConstraintLayout root;
    public final RadioButton reasonChooser;
    public final TextView tvReason;

    static {
        layoutId = 0;
    }

    public ReasonBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, RadioButton radioButton, TextView textView) {
        super(obj, view, 0);
        this.root = constraintLayout;
        this.reasonChooser = radioButton;
        this.tvReason = textView;
    }
}
