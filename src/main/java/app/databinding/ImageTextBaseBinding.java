/*
 * Abstract data-binding base holding one ImageView and one TextView passed in by a subclass. The 0
 * given to ViewDataBinding means it observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public static final int layoutId;

    public final ImageView imageView;
    public final TextView textView;

    static {
        layoutId = 0;
    }

    public ImageTextBaseBinding(Object obj, View view, ImageView imageView, TextView textView) {
        super(obj, view, 0);
        this.imageView = imageView;
        this.textView = textView;
    }
}
