/*
 * Abstract data-binding base for a card with five ImageViews and five TextViews under a CardView,
 * all passed in by a subclass and kept in final fields. The 0 given to ViewDataBinding means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBaseBinding extends ViewDataBinding {

    public static final int layoutId;

    public final CardView checkedCard;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    static {
        layoutId = 0;
    }

    /**
     * Images and texts arrive as two runs of five, each in numbered order. Two views of the same
     * type swapped within a run still compile, so callers must keep positions aligned with the
     * numbered fields.
     */
    public ItemCardBaseBinding(Object obj, View view, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
                               TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, 0);
        this.checkedCard = cardView;
        this.imageView1 = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }
}
