// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.qrcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The view of a QR-code payment step: shows the code and lets the shopper copy its text. */
public class QRCodeView extends LinearLayout {
    private String codeText;
    private TextView timerText;

    public QRCodeView(Context context) {
        super(context);
    }

    /** Shows the time left to pay as minutes:seconds, under the code. */
    public void onTimerTick(TimerData timerData) {
        if (timerData == null) {
            return;
        }
        if (timerText == null) {
            timerText = new TextView(getContext());
            addView(timerText);
        }
        long millis = timerData.getMillisUntilFinished();
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        timerText.setText(String.format(Locale.ROOT, "%02d:%02d", minutes, seconds));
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
