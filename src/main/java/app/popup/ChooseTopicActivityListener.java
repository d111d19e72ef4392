/*
 * Injects the choose-topic activity once its context is available, using the owner's injected flag
 * so that repeat callbacks do nothing.
 */
package app.popup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity;

public final class ChooseTopicActivityListener implements OnContextAvailableListener {
    public final ChooseTopicActivityBase owner;

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        ChooseTopicActivityBase owner = this.owner;
        if (owner.injected) {
            return;
        }
        // Setting the flag before injecting makes a re-entrant callback return early.
        owner.injected = true;
        ChooseTopicEntryPoint entryPoint = (ChooseTopicEntryPoint) owner.generatedComponent();
        ChooseTopicActivity activity = (ChooseTopicActivity) owner;
        entryPoint.injectChooseTopicActivity();
    }

    public ChooseTopicActivityListener(ChooseTopicActivityBase owner) {
        this.owner = owner;
    }
}
