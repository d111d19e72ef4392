/*
 * Registered by HiltActivity as a context-available listener, it runs the activity's component
 * injection once and uses the activity's injected flag to skip every later call.
 */
package app.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjector implements OnContextAvailableListener {
	public final HiltActivity activity;

	public ActivityInjector(HiltActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		HiltActivity activity = this.activity;
		if (!activity.injected) {
			activity.injected = true;
			((Injectable) activity.generatedComponent()).inject();
		}
	}
}
