/*
 * Hilt base for the manufacturer item details activity. Its constructor registers a listener that
 * injects the activity once a context is available, and that listener reaches the component
 * through generatedComponent, which builds it lazily under a lock. View models come from Hilt's
 * activity factory wrapped by SavedStateExtras.
 */
package app.itemlist;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ManufacturerItemDetailsActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the context listener on the first injection, so later context callbacks return early.
     */
    public boolean injected = false;

    public ManufacturerItemDetailsActivityBase() {
        addOnContextAvailableListener(new ManufacturerItemDetailsActivityListener(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // base.BaseActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.vmfactory.SavedStateExtras.wrap(this,
                DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }
}
