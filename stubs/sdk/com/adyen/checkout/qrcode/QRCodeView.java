// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.qrcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;

/** The view of a QR-code payment step: shows the code and lets the shopper copy its text. */
public class QRCodeView extends LinearLayout {
    private String codeText;

    public QRCodeView(Context context) {
        super(context);
    }

    /** Copies the shown code's text to the clipboard; nothing while no code is shown. */
    public void copyCode() {
        if (codeText == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("Code", codeText));
        }
    }
}
