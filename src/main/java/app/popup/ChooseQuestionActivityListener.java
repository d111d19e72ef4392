/*
 * Injects the choose-question activity on the first context-available callback and ignores any
 * later callbacks by checking the owner's injected flag.
 */
package app.popup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity;

public final class ChooseQuestionActivityListener implements OnContextAvailableListener {
    public final ChooseQuestionActivityBase owner;

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        ChooseQuestionActivityBase owner = this.owner;
        if (owner.injected) {
            return;
        }
        // The flag is set before injecting, so re-entry during injection returns early.
        owner.injected = true;
        ChooseQuestionEntryPoint entryPoint = (ChooseQuestionEntryPoint) owner.generatedComponent();
        ChooseQuestionActivity activity = (ChooseQuestionActivity) owner;
        entryPoint.injectChooseQuestionActivity();
    }

    public ChooseQuestionActivityListener(ChooseQuestionActivityBase owner) {
        this.owner = owner;
    }
}
