/*
 * Hilt base for the add-voucher activity. The constructor registers a listener that injects the
 * activity once its context is available, through the component from generatedComponent. That
 * component is built lazily under componentLock using double-checked locking. View models use
 * Hilt's activity factory wrapped by SavedStateExtras.
 */
package voucher;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AddVoucherActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the context listener on first injection, so later callbacks skip injecting again.
     */
    public boolean injected = false;

    public AddVoucherActivityBase() {
        addOnContextAvailableListener(new AddVoucherActivityListener(this));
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
