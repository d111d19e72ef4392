/*
 * One object serves whichever callback interface it is handed to. Each method casts the two stored
 * values to the types that method expects, so calling a method whose types don't match the stored
 * values throws ClassCastException. It handles hidden-store unlock results, token refresh
 * responses, 3-D Secure results, remote config fetch outcomes and window insets, and forwards
 * several other callbacks.
 */
package app.handlers;

import util.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.callbacks.HideOrToastRunnable;
import androidx.fragment.app.FragmentActivity;

import base.BaseActivity;
import app.checkout.CheckoutFragment;
import app.db.dao.UserSession;

import bo.app.l1_2;

import callback.ResultCallback;

import com.app.tgtg.model.remote.RefreshTokenResult;
import com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse;
import com.braintreepayments.api.ThreeDSecureClient;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.ThreeDSecureResultCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;

import com.google.firebase.messaging.EnhancedIntentService;

import app.store.AppStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import kotlin.text.StringsKt;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

// Shared callback for several listener types; what the two held values are depends on the interface being invoked.
public final class MultiCallback implements OnSuccessListener, OnApplyWindowInsetsListener, ThreeDSecureResultCallback, Consumer, Function, SynchronizationGuard.CriticalSection, OnCompleteListener, Continuation {

	public final Object primary;
	public final Object secondary;

	public MultiCallback(Object primary, Object secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Resets AppStore.lastFetchMillis to 0 before anything else. It then reports true for a status
	 * of OK or ALREADY_UNLOCKED in any letter case, for example "ok", and false for any other
	 * status.
	 */
	@Override
	public final void accept(Object t) {
		ResultCallback callback = (ResultCallback) this.secondary;
		UnlockHiddenStoreResponse response = (UnlockHiddenStoreResponse) t;
		String status = response.component1();
		AppStore.lastFetchMillis = 0L;
		// A null callback throws here, after the reset has already happened.
		Objects.requireNonNull(callback);
		callback.accept(StringsKt.equals(status, "OK", true) || StringsKt.equals(status, "ALREADY_UNLOCKED", true));
	}

	/**
	 * Maps a token refresh response to the Completable to continue with. A success keeps the
	 * original Completable and saves the returned tokens, or saves nothing when the body is null.
	 * Any failure shows feedback and swaps in an empty Completable, which completes at once
	 * instead of resuming the original work.
	 */
	@Override
	public final Object apply(Object obj) {
		Completable toBeResumed = (Completable) this.secondary;
		Context context = (Context) this.primary;
		Response refreshResponse = (Response) obj;
		if (refreshResponse.isSuccessful()) {
			RefreshTokenResult refreshTokenResult = (RefreshTokenResult) refreshResponse.body();
			if (refreshTokenResult != null) {
				UserSession userSession = UserSession.instance;
				userSession.saveTokens(refreshTokenResult.getAccessToken(), refreshTokenResult.getRefreshToken(), refreshTokenResult.getAccessTokenTtlSeconds());
			}
		} else {
			// Example: 401 shows "Unauthorized" and 403 shows "Forbidden". Any other code, such as
			// 500, posts a HideOrToastRunnable with argument 10 to the UI thread, which requires
			// the context to be an Activity.
			int i = refreshResponse.raw().code();
			if (i == 401) {
				ViewUtils.showMessage(context, "Unauthorized");
				toBeResumed = CompletableEmpty.INSTANCE;
			} else if (i == 403) {
				ViewUtils.showMessage(context, "Forbidden");
				toBeResumed = CompletableEmpty.INSTANCE;
			} else {
				((Activity) context).runOnUiThread(new HideOrToastRunnable(context, 10));
				toBeResumed = CompletableEmpty.INSTANCE;
			}
		}
		return toBeResumed;
	}

	/**
	 * The error toast and the continuation are independent, so both run when an exception and a
	 * result arrive together. Verification continues only while the fragment still has a 3-D
	 * Secure client.
	 */
	@Override
	public final void onResult(ThreeDSecureResult result, Exception e) {
		CheckoutFragment fragment = (CheckoutFragment) this.primary;
		ThreeDSecureRequest payload = (ThreeDSecureRequest) this.secondary;
		if (e != null) {
			Toast.makeText(fragment.requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		if (result != null) {
			ThreeDSecureClient client = fragment.getThreeDSecureClient();
			if (client != null) {
				FragmentActivity activity = fragment.requireActivity();
				client.continuePerformVerification(activity, payload, result);
			}
		}
	}

	/**
	 * Records the fetch outcome in remote config metadata under its lock. A success writes status
	 * -1 plus the time from the stored Date, a throttled failure writes 2, and any other exception
	 * writes 1. A failure with no exception writes nothing, and the task is returned unchanged.
	 */
	@Override
	public final Object then(Task task) {
		com.google.firebase.remoteconfig.internal.ConfigFetchHandler instance = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.primary;
		Date date = (Date) this.secondary;
		if (task.isSuccessful()) {
			com.google.firebase.remoteconfig.internal.ConfigMetadataClient storage = instance.frcMetadata;
			synchronized (storage.frcInfoLock) {
				storage.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
			}
		} else {
			Exception k = task.getException();
			if (k != null) {
				if (k instanceof FirebaseRemoteConfigFetchThrottledException) {
					com.google.firebase.remoteconfig.internal.ConfigMetadataClient storage = instance.frcMetadata;
					synchronized (storage.frcInfoLock) {
						storage.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
					}
				} else {
					com.google.firebase.remoteconfig.internal.ConfigMetadataClient storage = instance.frcMetadata;
					synchronized (storage.frcInfoLock) {
						storage.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
					}
				}
			}
		}
		return task;
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsState) {
		BaseActivity baseActivity = (BaseActivity) this.primary;
		ObservableEmitter emitter = (ObservableEmitter) this.secondary;
		// Insets with zero top and bottom are skipped, so such a pass neither overwrites the saved
		// insets nor emits them. A disposed emitter is never fed.
		if (!(insetsState.getSystemWindowInsetTop() == 0 && insetsState.getSystemWindowInsetBottom() == 0)) {
			BaseActivity.Insets insets = new BaseActivity.Insets(insetsState.getSystemWindowInsetTop(), insetsState.getSystemWindowInsetBottom());
			baseActivity.insets = insets;
			if (!emitter.isDisposed()) {
				emitter.onNext(insets);
			}
		}
		// Insets are consumed on every pass, including skipped ones.
		return insetsState.consumeSystemWindowInsets();
	}

	/**
	 * Takes the Completable first but stores it as secondary and the context as primary, the
	 * layout that apply reads.
	 */
	public MultiCallback(Completable toBeResumed, Context context) {
		this.secondary = toBeResumed;
		this.primary = context;
	}

	@Override
	public final Object execute() {
		Uploader mainModel = (Uploader) this.primary;
		TransportContext eventContext = (TransportContext) this.secondary;
		return mainModel.eventStore.loadBatch(eventContext);
	}

	@Override
	public final void onComplete(Task task) {
		EnhancedIntentService.finishTask((EnhancedIntentService) this.primary, (Intent) this.secondary, task);
	}

	@Override
	public final void onSuccess(Object t) {
		l1_2.b((Context) this.primary, (List) this.secondary, (Void) t);
	}
}
