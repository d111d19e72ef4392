/*
 * Click listener that marks a rating text view as chosen, with a green rounded background, white
 * text and no further clicks, then tells the owning OrderRowView to hide its rating prompt and
 * rating section.
 */
package app.discover;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class StarClickListener implements View.OnClickListener {
    public final OrderRowView owner;
    public final TextView view;

    public StarClickListener(TextView textView, OrderRowView orderRowView) {
        this.view = textView;
        this.owner = orderRowView;
    }

    @Override
    public final void onClick(View view) {
        TextView this_with = this.view;
        OrderRowView this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this_with.setBackground(this_with.getContext().getDrawable(R.drawable.round_corners_button_green));
        this_with.setTextColor(ContextCompat.getColor(this_with.getContext(), android.R.color.white));
        // Disabling clicks keeps a second tap from repeating the hide calls on the owner.
        this_with.setClickable(false);
        this$0.hideRatingPrompt();
        this$0.setRatingVisible(false);
    }
}
