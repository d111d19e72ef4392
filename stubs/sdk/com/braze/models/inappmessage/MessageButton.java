// Stand-in for a button of a Braze in-app message (com.braze:android-sdk-base, not served). The app only passes it on.
package com.braze.models.inappmessage;

public class MessageButton {
}
