// Stand-in for the Braze UI's handle to close a shown in-app message (com.braze:android-sdk-ui, not served). The
// stand-in SDK shows no in-app messages; the app only passes this handle on.
package com.braze.ui.inappmessage;

public class InAppMessageCloser {
    private final DefaultInAppMessageViewWrapper wrapper;

    public InAppMessageCloser(DefaultInAppMessageViewWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
