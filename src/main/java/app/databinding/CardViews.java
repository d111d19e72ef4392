package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardViews {
    public final ImageView imageView;
    public final View divider;
    public final ImageView iconView;
    public final TextView textView;

    /**
     * The first ImageView becomes imageView and the second iconView; swapping them still compiles.
     */
    public CardViews(ImageView imageView, View view, CardView cardView, ImageView imageView2, TextView textView) {
        this.imageView = imageView;
        this.divider = view;
        this.iconView = imageView2;
        this.textView = textView;
    }
}
