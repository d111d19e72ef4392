// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.qrcode;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.base.BaseActionComponent;
import com.adyen.checkout.components.status.model.StatusResponse;
import com.adyen.checkout.core.exception.CheckoutException;

/** The action component that shows a QR code for the shopper to pay with. */
public class QRCodeComponent extends BaseActionComponent {
    /** Passes a failure of the payment-status check on to the error observers; null is ignored. */
    public void notifyException(CheckoutException e) {
        if (e != null) {
            reportError(e.getMessage());
        }
    }

    /**
     * A polled payment status arrived. A final status with a payload hands the payload on as the
     * action's details; a final status without one reports that the payment was not completed;
     * any other status (or null) keeps waiting.
     */
    public void onStatus(StatusResponse statusResponse) {
        if (statusResponse == null || !statusResponse.isFinalResult()) {
            return;
        }
        String payload = statusResponse.getPayload();
        if (payload != null && !payload.isEmpty()) {
            try {
                org.json.JSONObject details = new org.json.JSONObject();
                details.put("payload", payload);
                output.setValue(new ActionComponentData(details, null));
            } catch (org.json.JSONException e) {
                reportError(e.getMessage());
            }
        } else {
            reportError("Payment was not completed. - " + statusResponse.getResultCode());
        }
    }
}
