// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.status.model;

/** The payment status that a waiting action component (QR code, await) polls for. */
public class StatusResponse {
    private final String type;
    private final String resultCode;
    private final String payload;

    public StatusResponse(String type, String resultCode, String payload) {
        this.type = type;
        this.resultCode = resultCode;
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getPayload() {
        return payload;
    }

    /** Whether the payment has ended (authorised or refused); "pending" and "received" wait on. */
    public boolean isFinalResult() {
        return "authorised".equalsIgnoreCase(resultCode) || "refused".equalsIgnoreCase(resultCode);
    }
}
