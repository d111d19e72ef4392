package app.databinding;

import android.widget.Button;
import android.widget.TextView;

public final class ButtonTextViews {
    public final Button actionButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;

    /**
     * The three TextViews are positional: title, subtitle, then price; a misordered call still
     * compiles.
     */
    public ButtonTextViews(Button button, TextView textView, TextView textView2, TextView textView3) {
        this.actionButton = button;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.priceView = textView3;
    }
}
