package app.handlers;

import util.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.y0_2;
import androidx.fragment.app.FragmentActivity;

import base.BaseActivity;
import app.checkout.CheckoutFragment;
import app.db.dao.UserSession;

import bo.app.l1_2;

import callback.ResultCallback;

import com.app.tgtg.model.remote.RefreshTokenResult;
import com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse;
import com.braintreepayments.api.a3_2;
import com.braintreepayments.api.r2_2;
import com.braintreepayments.api.s2_2;
import com.braintreepayments.api.t2_2;
import com.braintreepayments.api.y2_2;
import com.braintreepayments.api.z2_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import events.EventContext;

import model.MainModel;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import network.ApiResult;

import reactive.Completion;
import reactive.ItemEmitter;
import reactive.disposal.DisposalHandle;
import reactive.disposal.internal.DisposalChecks;
import reactive.emitters.EmitterSource;
import reactive.functions.ValueConsumer;
import reactive.functions.ValueMapper;
import reactive.internal.EmptyCompletion;

import results.IntentTaskHandler;

import stores.StoreListCache;

import sync.SyncGuard;

import tasks.CompletionListener;
import tasks.SuccessListener;
import tasks.TaskContinuation;
import tasks.TaskResult;

import text.StringComparisons;

import windowinsets.InsetsListener;
import windowinsets.WindowInsetsState;

// Shared callback for several listener types; what the two held values are depends on the interface being invoked.
public final class MultiCallback implements SuccessListener, InsetsListener, a3_2, ValueConsumer, ValueMapper, SyncGuard.GuardedBlock, CompletionListener, TaskContinuation {

	public final Object primary;
	public final Object secondary;

	public MultiCallback(Object primary, Object secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}

	@Override
	public final void accept(Object t) {
		// Both "OK" and "ALREADY_UNLOCKED" count as a successful unlock. Every other status,
		// including null, reports false.
		ResultCallback callback = (ResultCallback) this.secondary;
		UnlockHiddenStoreResponse response = (UnlockHiddenStoreResponse) t;
		String status = response.component1();
		// The cache timestamp is reset before the status is checked, so it happens whether or not
		// the unlock succeeded.
		StoreListCache.lastUpdated = 0L;
		// A null callback throws here, after the cache timestamp has already been reset.
		Objects.requireNonNull(callback);
		callback.accept(StringComparisons.equals(status, "OK", true) || StringComparisons.equals(status, "ALREADY_UNLOCKED", true));
	}

	/**
	 * A successful response with a body saves the new tokens and returns the original completion.
	 * A successful response with a null body returns it without saving. Any failure returns the
	 * empty completion instead.
	 */
	@Override
	public final Object apply(Object obj) {
		Completion toBeResumed = (Completion) this.secondary;
		Context context = (Context) this.primary;
		ApiResult refreshResponse = (ApiResult) obj;
		if (refreshResponse.isSuccessful()) {
			RefreshTokenResult refreshTokenResult = (RefreshTokenResult) refreshResponse.body;
			if (refreshTokenResult != null) {
				UserSession userSession = UserSession.instance;
				userSession.saveTokens(refreshTokenResult.getAccessToken(), refreshTokenResult.getRefreshToken(), refreshTokenResult.getAccessTokenTtlSeconds());
			}
		} else {
			// Any code other than 401 or 403 casts the context to Activity, so in that case the
			// context must be an Activity.
			int i = refreshResponse.rawResponse.code;
			if (i == 401) {
				ViewUtils.showMessage(context, "Unauthorized");
				toBeResumed = EmptyCompletion.INSTANCE;
			} else if (i == 403) {
				ViewUtils.showMessage(context, "Forbidden");
				toBeResumed = EmptyCompletion.INSTANCE;
			} else {
				((Activity) context).runOnUiThread(new y0_2(context, 10));
				toBeResumed = EmptyCompletion.INSTANCE;
			}
		}
		return toBeResumed;
	}

	/**
	 * An error only shows a toast and does not stop the flow. If a result is also present, payment
	 * still continues. Nothing happens when the fragment has no payment client.
	 */
	@Override
	public final void b(z2_2 result, Exception e) {
		CheckoutFragment fragment = (CheckoutFragment) this.primary;
		y2_2 payload = (y2_2) this.secondary;
		if (e != null) {
			Toast.makeText(fragment.requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		if (result != null) {
			t2_2 client = fragment.paymentClient;
			if (client != null) {
				FragmentActivity activity = fragment.requireActivity();
				r2_2 callback = new r2_2(client);
				client.b.d(new s2_2(client, activity, payload, result, callback));
			}
		}
	}

	/**
	 * Success also stores the fetch time taken from the held Date. A failed task with no exception
	 * writes nothing. Writes are made while holding the storage lock.
	 */
	@Override
	public final Object then(TaskResult task) {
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
		// The task is returned unchanged, so later continuations see the same outcome.
		return task;
	}

	@Override
	public final WindowInsetsState onApplyInsets(View view, WindowInsetsState insetsState) {
		BaseActivity baseActivity = (BaseActivity) this.primary;
		ItemEmitter emitter = (ItemEmitter) this.secondary;
		// Insets that are zero at both top and bottom are ignored, and the earlier value is kept.
		if (!(insetsState.getTopInset() == 0 && insetsState.getBottomInset() == 0)) {
			BaseActivity.Insets insets = new BaseActivity.Insets(insetsState.getTopInset(), insetsState.getBottomInset());
			baseActivity.insets = insets;
			// Nothing is delivered once the emitter is disposed, but the new insets are still
			// stored on the activity.
			if (!DisposalChecks.isDisposed((DisposalHandle) ((EmitterSource.SourceEmitter) emitter).get())) {
				((EmitterSource.SourceEmitter) emitter).observer.deliver(insets);
			}
		}
		// Insets are always consumed, even when they were ignored.
		return insetsState.consume();
	}

	/**
	 * The arguments are in the reverse order of the other constructor. The completion becomes the
	 * secondary value and the context the primary.
	 */
	public MultiCallback(Completion toBeResumed, Context context) {
		this.secondary = toBeResumed;
		this.primary = context;
	}

	@Override
	public final Object execute() {
		MainModel mainModel = (MainModel) this.primary;
		EventContext eventContext = (EventContext) this.secondary;
		return mainModel.store.load(eventContext);
	}

	@Override
	public final void onComplete(TaskResult task) {
		IntentTaskHandler.handleResult((IntentTaskHandler) this.primary, (Intent) this.secondary, task);
	}

	@Override
	public final void onSuccess(Object t) {
		l1_2.b((Context) this.primary, (List) this.secondary, (Void) t);
	}
}
