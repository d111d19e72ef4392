/*
 * Adapts one target object to many unrelated callback interfaces, and each method casts b to the
 * type that method needs. Only c and onTextChanged read the kind a to choose between two target
 * types; the other methods use b directly. The instance therefore works only for the interface
 * that matches the object it was built with.
 */
package com.adyen.checkout.blik;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import be.Task;
import be.TaskCallback;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity;
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity;
import com.braze.IBrazeEndpointProvider;

import app.discover.BucketViewHolder;

import app.checkout.address.ToastBuilder;

import gc.DatabaseHelper;
import gc.EmailVerifiedCoroutine;
import gc.Store;

import hc.SyncGuard;

import java.io.IOException;

import nb.MainPresenter;

import p7.ClickDispatcher;

import sd.FavouritesFragment;

import sg.RegistryProxy;

import vg.Handler;
import vg.HandlerRegistry;
import vg.UserService;

import qd.NativeMap;

public final class b_2 implements IBrazeEndpointProvider, SyncGuard.CriticalSection, EmailVerifiedCoroutine.Producer, AdyenTextInputEditText.Listener, androidx.activity.result.b_2, NativeMap.Listener, HandlerRegistry, BucketViewHolder.Callback, MainPresenter.ClickHandler, TaskCallback {
    // selects which callback target b holds
    public final int a;
    public final Object b;

    public b_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final Object a() {
        // Hands the call to the stored Store and returns whatever its execute produces.
        return ((Store) this.b).execute();
    }

    @Override // vg.HandlerRegistry
    public final void b(Handler handler) {
        RegistryProxy proxy = (RegistryProxy) this.b;
        // Locking on the proxy keeps the type check, the recording and the forwarding as one step
        // against other code synchronized on the same proxy.
        synchronized (proxy) {
            // handlers registered while the delegate is still pending are remembered
            if (proxy.delegate instanceof UserService) {
                proxy.pendingHandlers.add(handler);
            }
            proxy.delegate.b(handler);
        }
    }

    @Override // androidx.activity.result.b_2
    public final void c(Object obj) {
        // Only kind 5 treats b as SolbeNiaActivity; every other value treats it as
        // ContactUsActivity.
        switch (this.a) {
            default:
                ContactUsActivity contactUsActivity = (ContactUsActivity) this.b;
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) obj;
                // Only result code 1004 does anything: it copies the user's current email into the
                // popup's email field. Any other code returns without a change.
                if (activityResult.a == 1004) {
                    PopupWindow popup = contactUsActivity.getEmailPopup();
                    String email = contactUsActivity.getViewModel().getUser().getEmail();
                    View emailField = popup.getContentView().findViewById(R.id.emailField);
                    ((TextView) emailField).setText(email);
                    return;
                }
                return;
            case 5:
                final SolbeNiaActivity solbeNiaActivity = (SolbeNiaActivity) this.b;
                androidx.activity.result.a_2 unlockResult = (androidx.activity.result.a_2) obj;
                // The reload runs for every result, while the success toast shows only for -1, the
                // value of Activity.RESULT_OK.
                solbeNiaActivity.getViewModel().reload();
                if (unlockResult.a == -1) {
                    ToastBuilder toastBuilder = new ToastBuilder(solbeNiaActivity);
                    toastBuilder.setMessage(R.string.hidden_stores_unlock_succes_message);
                    toastBuilder.prepare();
                    toastBuilder.show();
                    return;
                }
                return;
        }
    }

    @Override // be.TaskCallback
    public final Object d(Task task) {
        try {
            // Any throwable raised here or below reaches the catch and leaves d unwrapped through
            // sneakyThrow.
            BaseBundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // Keys are checked in this order: registration_id, then unregistered, then error. The
            // first present value is returned, error "RST" becomes INSTANCE_ID_RESET, any other
            // error becomes the exception message, and a bundle with none of the three is logged
            // as SERVICE_NOT_AVAILABLE.
            String result = bundle.getString("registration_id");
            if (result == null) {
                result = bundle.getString("unregistered");
                if (result == null) {
                    String error = bundle.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this outer throw is never reached and the checked
            // IOException escapes without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override // nb.MainPresenter.ClickHandler
    public final boolean e(FavouritesFragment favouritesFragment) {
        // Forwards to the dispatcher's listener and returns its answer unchanged.
        return ((ClickDispatcher) this.b).listener.e(favouritesFragment);
    }

    public final Object f() {
        return ((DatabaseHelper) this.b).getWritableDatabase();
    }

    @Override // com.braze.IBrazeEndpointProvider
    public final Uri getApiEndpoint(Uri uri) {
        // The configured custom endpoint replaces scheme and host of the SDK's endpoint; one without a scheme is taken as the host.
        Uri customEndpoint = Uri.parse((String) this.b);
        String scheme = customEndpoint.getScheme(), authority = customEndpoint.getEncodedAuthority();
        // A blank scheme or authority sends the raw string to the fallback. For example,
        // "host:443" parses with scheme "host" but no authority, so the whole string becomes the
        // authority.
        if (scheme == null || scheme.trim().isEmpty() || authority == null || authority.trim().isEmpty()) {
            return uri.buildUpon().encodedAuthority((String) this.b).build();
        }
        // Only the scheme and authority are replaced; the path, query and fragment of the SDK's
        // endpoint are kept.
        return uri.buildUpon().scheme(scheme).encodedAuthority(authority).build();
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public final void onTextChanged(Editable editable) {
        // Kind 0 goes to BlikView and every other kind to CardView, the same split that the focus
        // listener uses.
        switch (this.a) {
            case 0:
                BlikView.b((BlikView) this.b, editable);
                return;
            default:
                CardView.b((CardView) this.b, editable);
                return;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is.
        throw (T) thrown;
    }
}
