/*
 * Inflates manufacturer_about2 and wraps each of its five answer views, about2Button0 to
 * about2Button4, in its own QuizButtonBinding. Callers reach every button's card, provider row and
 * title through this one object. bind resolves the five IDs through button, which finds each view
 * and leaves the checks on its children to QuizButtonBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tgtg.R;

/** The views of manufacturer_about2, the delivery quiz page with its five answer buttons. */
public final class ManufacturerAbout2Binding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final QuizButtonBinding about2Button0;
    @NonNull
    public final QuizButtonBinding about2Button1;
    @NonNull
    public final QuizButtonBinding about2Button2;
    @NonNull
    public final QuizButtonBinding about2Button3;
    @NonNull
    public final QuizButtonBinding about2Button4;

    private ManufacturerAbout2Binding(LinearLayout rootView, QuizButtonBinding about2Button0, QuizButtonBinding about2Button1,
            QuizButtonBinding about2Button2, QuizButtonBinding about2Button3, QuizButtonBinding about2Button4) {
        this.rootView = rootView;
        this.about2Button0 = about2Button0;
        this.about2Button1 = about2Button1;
        this.about2Button2 = about2Button2;
        this.about2Button3 = about2Button3;
        this.about2Button4 = about2Button4;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManufacturerAbout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.manufacturer_about2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManufacturerAbout2Binding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the buttons are checked in order from 0 to 4.
        // The first button that is missing, or whose own children are missing, throws before any
        // binding is built.
        return new ManufacturerAbout2Binding((LinearLayout) rootView,
                button(rootView, R.id.about2Button0), button(rootView, R.id.about2Button1), button(rootView, R.id.about2Button2),
                button(rootView, R.id.about2Button3), button(rootView, R.id.about2Button4));
    }

    private static QuizButtonBinding button(View rootView, int id) {
        // findViewById also matches the root itself, not only its descendants. The view it finds
        // must be a CardView, because QuizButtonBinding.bind casts it to one.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return QuizButtonBinding.bind(view);
    }
}
