/*
 * Injects the answer activity when its context becomes available. A second callback does nothing
 * because the owner's injected flag is already set.
 */
package app.popup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.helpdesk.ui.AnswerActivity;

public final class AnswerActivityListener implements OnContextAvailableListener {
    public final AnswerActivityBase owner;

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        AnswerActivityBase owner = this.owner;
        if (owner.injected) {
            return;
        }
        // Marking the flag first means a re-entrant call during injection returns early.
        owner.injected = true;
        AnswerActivityEntryPoint entryPoint = (AnswerActivityEntryPoint) owner.generatedComponent();
        AnswerActivity activity = (AnswerActivity) owner;
        entryPoint.injectAnswerActivity();
    }

    public AnswerActivityListener(AnswerActivityBase owner) {
        this.owner = owner;
    }
}
