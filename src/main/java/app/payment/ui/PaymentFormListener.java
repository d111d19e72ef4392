/*
 * Listener with two unrelated roles that share the target and intent fields. As a Play Core
 * success listener it receives AppUpdateInfo and, when an update is offered, starts the in-app
 * update flow for a BaseActivity instead of continuing; otherwise it starts the stored intent and
 * finishes the activity. As an Adyen text listener it passes text changes to MBWayView.a.
 */
package app.payment.ui;

import base.BaseActivity;

import android.content.Intent;
import android.content.IntentSender;
import android.text.Editable;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.mbway.MBWayView;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class PaymentFormListener implements AdyenTextInputEditText.Listener, OnSuccessListener {
    /**
     * Holds an Intent for the update role or a TextInputLayout for the text role; target is then
     * the BaseActivity or the MBWayView.
     */
    public final Object intent;
    public final Object target;

    @Override
    public final void onSuccess(Object obj) {
        BaseActivity this$0 = (BaseActivity) this.target;
        Intent intent = (Intent) this.intent;
        AppUpdateInfo info = (AppUpdateInfo) obj;
        int i = BaseActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(intent, "$intent");
        // The update flow starts only when updateAvailability() is 2 and update type 1 is allowed;
        // request code 1268 identifies the flow's result.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            try {
                AppUpdateManager updateManager = this$0.updateManager;
                if (updateManager != null) {
                    updateManager.startUpdateFlowForResult(info, 1, this$0, 1268);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("updateManager");
                    throw null;
                }
            } catch (IntentSender.SendIntentException unused) {
            }
        }
        // Reached when no update is started or when launching the flow throws SendIntentException.
        this$0.startActivity(intent);
        this$0.finish();
    }

    public PaymentFormListener(Object obj, Object obj2) {
        this.target = obj;
        this.intent = obj2;
    }

    @Override
    public final void onTextChanged(Editable editable) {
        MBWayView.a((MBWayView) this.target, (TextInputLayout) this.intent, editable);
    }
}
