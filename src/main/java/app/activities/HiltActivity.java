/*
 * Base activity that lazily builds a single Hilt activity component manager and injects itself
 * when its context first becomes available, through the ActivityInjector that the constructor
 * registers.
 */
package app.activities;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {

	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	public final Object componentLock = new Object();

	public boolean injected = false;

	public HiltActivity() {
		addOnContextAvailableListener(new ActivityInjector(this));
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field lets the unlocked read see a fully built
		// manager, and the lock keeps two threads from each creating one.
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return app.vmfactory.SavedStateExtras.wrap(this,
                DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
	}
}
