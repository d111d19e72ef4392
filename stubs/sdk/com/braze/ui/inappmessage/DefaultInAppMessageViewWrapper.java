// Stand-in for the Braze UI's wrapper around a shown in-app message view (com.braze:android-sdk-ui, not served). The
// stand-in SDK shows no in-app messages; the wrapper is here for the code that handles message button clicks.
// Called members only.
package com.braze.ui.inappmessage;

import android.view.View;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener;

import java.util.List;

public class DefaultInAppMessageViewWrapper {
    private final IInAppMessage inAppMessage;
    private final IInAppMessageViewLifecycleListener inAppMessageViewLifecycleListener;
    private final List<View> buttonViews;
    private final InAppMessageCloser inAppMessageCloser;

    public DefaultInAppMessageViewWrapper(IInAppMessage inAppMessage,
            IInAppMessageViewLifecycleListener inAppMessageViewLifecycleListener, List<View> buttonViews) {
        this.inAppMessage = inAppMessage;
        this.inAppMessageViewLifecycleListener = inAppMessageViewLifecycleListener;
        this.buttonViews = buttonViews;
        this.inAppMessageCloser = new InAppMessageCloser(this);
    }

    public IInAppMessage getInAppMessage() {
        return inAppMessage;
    }

    public IInAppMessageViewLifecycleListener getInAppMessageViewLifecycleListener() {
        return inAppMessageViewLifecycleListener;
    }

    /** The views of the message's buttons, in the order of the message's buttons. */
    public List<View> getButtonViews() {
        return buttonViews;
    }

    public InAppMessageCloser getInAppMessageCloser() {
        return inAppMessageCloser;
    }
}
