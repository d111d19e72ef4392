// Stand-in for the Braze UI's in-app message manager (com.braze:android-sdk-ui, not served). It keeps the messages
// handed to it in arrival order; the stand-in SDK has no views to display them with. Called members only.
package com.braze.ui.inappmessage;

import com.braze.models.inappmessage.IInAppMessage;

import java.util.ArrayDeque;
import java.util.Deque;

public class BrazeInAppMessageManager {
    private static BrazeInAppMessageManager instance;

    private final Deque<IInAppMessage> inAppMessageStack = new ArrayDeque<>();

    public static synchronized BrazeInAppMessageManager getInstance() {
        if (instance == null) {
            instance = new BrazeInAppMessageManager();
        }
        return instance;
    }

    /** Queues an in-app message for display. */
    public synchronized void addInAppMessage(IInAppMessage inAppMessage) {
        if (inAppMessage != null) {
            inAppMessageStack.push(inAppMessage);
        }
    }
}
