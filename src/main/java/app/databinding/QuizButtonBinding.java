/*
 * Binds one quiz_button view: the CardView root, the fourthProvider LinearLayout and the title
 * TextView. There is no inflate method, so the card is always taken from a parent layout that has
 * already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** The views of quiz_button, one answer button of the delivery quiz (ManufacturerAbout2Binding). */
public final class QuizButtonBinding {
    @NonNull
    public final CardView buttonCardView;
    @NonNull
    public final LinearLayout fourthProvider;
    @NonNull
    public final TextView title;

    private QuizButtonBinding(CardView buttonCardView, LinearLayout fourthProvider, TextView title) {
        this.buttonCardView = buttonCardView;
        this.fourthProvider = fourthProvider;
        this.title = title;
    }

    @NonNull
    public CardView getRoot() {
        return buttonCardView;
    }

    @NonNull
    public static QuizButtonBinding bind(@NonNull View rootView) {
        // id changes only after fourthProvider is found. The exception below therefore names
        // fourthProvider if that lookup fails, and names title if only the second lookup fails.
        int id = R.id.fourthProvider;
        LinearLayout fourthProvider = ViewBindings.findChildViewById(rootView, id);
        if (fourthProvider != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // The root itself is cast to CardView and also serves as the value returned by
                // getRoot.
                return new QuizButtonBinding((CardView) rootView, fourthProvider, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
