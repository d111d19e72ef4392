package app.activities;

import android.content.Context;

import contextaware.ContextReadyListener;

public final class ActivityInjector implements ContextReadyListener {
	public final HiltActivity activity;

	public ActivityInjector(HiltActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextReady(Context context) {
		HiltActivity activity = this.activity;
		// The flag keeps injection to a single time even if the context-ready callback fires more
		// than once.
		if (!activity.injected) {
			activity.injected = true;
			((Injectable) activity.generatedComponent()).inject();
		}
	}
}
