// Stand-in for the Braze UI's modal in-app message view (com.braze:android-sdk-ui, not served). The stand-in SDK
// shows no in-app messages; the view is here for the code that handles its clicks. Called members only.
package com.braze.ui.inappmessage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class InAppMessageModalView extends RelativeLayout {
    public InAppMessageModalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view whose click counts as a click on the message: the whole message. */
    public View getMessageClickableView() {
        return this;
    }
}
