// Stand-in for the Braze SDK's in-app message type (com.braze:android-sdk-base, not served). The stand-in SDK never
// receives messages; the type is here for the code that handles them.
package com.braze.models.inappmessage;

public interface IInAppMessage {
}
