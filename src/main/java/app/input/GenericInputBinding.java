/*
 * Holds the views of the generic input screen layout and creates them by inflating it. inflate
 * looks up each required child in a fixed order: continue button, description, text field,
 * toolbar, then error text. It builds the binding only when all of them are found, otherwise it
 * throws a NullPointerException naming the first missing view. The root must be a
 * ConstraintLayout.
 */
package app.input;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import app.toolbar.ToolbarBinding;

public final class GenericInputBinding {
    /**
     * Root of the inflated layout, which is what a caller shows.
     */
    public final ConstraintLayout rootView;

    public final Button continueButton;

    public final TextView description;

    public final EditText textField;

    /**
     * The toolbar is held as its own binding, built from the included toolbar view.
     */
    public final ToolbarBinding toolbar;

    public final TextView errorText;

    public GenericInputBinding(ConstraintLayout rootView, Button continueButton, TextView description, EditText textField, ToolbarBinding toolbar, TextView errorText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.description = description;
        this.textField = textField;
        this.toolbar = toolbar;
        this.errorText = errorText;
    }

    public static GenericInputBinding inflate(LayoutInflater inflater) {
            // Inflated with no parent, so the caller must attach rootView itself.
            View view = inflater.inflate(R.layout.generic_input_template, null, false);
            // id always tracks the view being looked up. When a lookup returns null, it names the
            // view reported in the exception.
            int id = R.id.btnContinue;
            Button continueButton = (Button) ViewBindings.findChildViewById(view, R.id.btnContinue);
            if (continueButton != null) {
                id = R.id.description;
                TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                 if (description != null) {
                    id = R.id.textField;
                    EditText textField = (EditText) ViewBindings.findChildViewById(view, R.id.textField);
                     if (textField != null) {
                        id = R.id.toolbar;
                        View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // The toolbar view is turned into a ToolbarBinding before the error
                            // text is checked, so a failure there comes from ToolbarBinding.bind.
                            ToolbarBinding binding = ToolbarBinding.bind(toolbar);
                            id = R.id.tvError;
                            TextView errorText = (TextView) ViewBindings.findChildViewById(view, R.id.tvError);
                            if (errorText != null) {
                                return new GenericInputBinding((ConstraintLayout) view, continueButton, description, textField, binding, errorText);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null. The resource name of that id is
            // added to the message.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
