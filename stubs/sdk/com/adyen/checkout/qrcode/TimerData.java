// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.qrcode;

/** The time left to pay with a shown QR code, and that time as a share (0-100) of the whole. */
public class TimerData {
    private final long millisUntilFinished;
    private final int progress;

    public TimerData(long millisUntilFinished, int progress) {
        this.millisUntilFinished = millisUntilFinished;
        this.progress = progress;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public int getProgress() {
        return progress;
    }
}
