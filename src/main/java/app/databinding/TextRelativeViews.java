package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TextRelativeViews {
    public final TextView titleView;
    public final RelativeLayout container;
    public final TextView subtitleView;

    /**
     * Positional: the first TextView is the title, the second the subtitle, with the layout
     * between them.
     */
    public TextRelativeViews(TextView textView, RelativeLayout relativeLayout, TextView textView2) {
        this.titleView = textView;
        this.container = relativeLayout;
        this.subtitleView = textView2;
    }
}
