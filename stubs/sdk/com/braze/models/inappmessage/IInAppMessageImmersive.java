// Stand-in for the Braze SDK's in-app message with buttons (com.braze:android-sdk-base, not served). Called members only.
package com.braze.models.inappmessage;

import java.util.List;

public interface IInAppMessageImmersive extends IInAppMessage {
    List<MessageButton> getMessageButtons();
}
