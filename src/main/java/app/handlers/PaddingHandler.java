/*
 * Callback object whose two stored values each interface method reads differently: it records
 * dropped log events, pads views by window insets, chains two deferred handlers, or forwards a
 * success result.
 */
package app.handlers;

import android.content.Context;
import android.view.View;

import base.BaseActivity;

import bo.app.l1_2;

import inject.Deferred;
import inject.Provider;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.OnSuccessListener;

// Shared callback for several listener types; what the two held values are depends on the interface being invoked.
public final class PaddingHandler implements OnSuccessListener, Consumer, SynchronizationGuard.CriticalSection, Deferred.Handler {
	public final Object firstValue;
	public final Object secondValue;

	/**
	 * Records each map entry as a dropped-event count under its key, with reason INVALID_PAYLOD. A
	 * null count throws when unboxed, and null is returned because the section yields no result.
	 */
	@Override
	public final Object execute() {
		Uploader mainModel = (Uploader) this.firstValue;
		Map map = (Map) this.secondValue;
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) it.next();
			mainModel.clientHealthMetricsStore.recordLogEventDropped(entry.getValue().intValue(), LogEventDropped.Reason.INVALID_PAYLOD, entry.getKey());
		}
		return null;
	}

	/**
	 * Insets are added to the current padding rather than replacing it, so calls stack. For
	 * example, a top padding of 8 with an inset of 24 becomes 32, and a second call makes it 56.
	 */
	@Override
	public final void accept(Object t) {
		View[] topElements = (View[]) this.firstValue;
		View[] bottomElements = (View[]) this.secondValue;
		BaseActivity.Insets insets = (BaseActivity.Insets) t;
		for (View ELEM : topElements) {
			ELEM.setPadding(ELEM.getPaddingLeft(), ELEM.getPaddingTop() + insets.top, ELEM.getPaddingRight(), ELEM.getPaddingBottom());
		}
		for (View ELEM2 : bottomElements) {
			ELEM2.setPadding(ELEM2.getPaddingLeft(), ELEM2.getPaddingTop(), ELEM2.getPaddingRight(), ELEM2.getPaddingBottom() + insets.bottom);
		}
	}

	/**
	 * Both handlers receive the same provider, the first before the second. If the first throws,
	 * the second is never called.
	 */
	@Override
	public final void handle(Provider event) {
		Deferred.Handler firstCallback = (Deferred.Handler) this.firstValue;
		Deferred.Handler secondCallback = (Deferred.Handler) this.secondValue;
		firstCallback.handle(event);
		secondCallback.handle(event);
	}

	public PaddingHandler(Object firstValue, Object secondValue) {
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	@Override
	public final void onSuccess(Object t) {
		l1_2.a((Context) this.firstValue, (List) this.secondValue, (Void) t);
	}
}
