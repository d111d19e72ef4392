// Stand-in for the Braze UI's in-app message lifecycle listener (com.braze:android-sdk-ui, not served). Called
// members only.
package com.braze.ui.inappmessage.listeners;

import com.braze.models.inappmessage.IInAppMessageImmersive;
import com.braze.models.inappmessage.MessageButton;
import com.braze.ui.inappmessage.InAppMessageCloser;

public interface IInAppMessageViewLifecycleListener {
    void onButtonClicked(InAppMessageCloser inAppMessageCloser, MessageButton messageButton, IInAppMessageImmersive inAppMessage);
}
