// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/** A text field that reports every change of its text to one Listener. */
public class AdyenTextInputEditText extends TextInputEditText {

    /** Told of each change of the text. */
    public interface Listener {
        void onTextChanged(Editable editable);
    }

    private Listener listener;

    public AdyenTextInputEditText(Context context) {
        this(context, null);
    }

    public AdyenTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChanged(s);
                }
            }
        });
    }

    public void setOnChangeListener(Listener listener) {
        this.listener = listener;
    }

    public String getRawValue() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }
}
