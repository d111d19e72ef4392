package app.activities;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import di.components.ComponentProvider;
import di.viewmodel.ViewModelFactories;

public abstract class HiltActivity extends BaseActivity implements ComponentProvider {

	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public final Object componentLock = new Object();

	public boolean injected = false;

	public HiltActivity() {
		// Registered in the constructor so injection runs as soon as the context becomes
		// available.
		addOnContextAvailableListener(new ActivityInjector(this));
	}

	@Override
	public final Object generatedComponent() {
		// The lock is checked twice so only one component manager is created. The volatile field
		// makes it visible across threads.
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
				}
			}
		}
		return this.componentManager.j();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
	}
}
