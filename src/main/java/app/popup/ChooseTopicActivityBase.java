/*
 * Hilt base for the choose-topic activity. The constructor adds a context-available listener that
 * injects the activity once, through the component from generatedComponent. That component is
 * created lazily with double-checked locking on componentLock. The default view model factory is
 * Hilt's activity factory wrapped by SavedStateExtras.
 */
package app.popup;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ChooseTopicActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the context listener on first injection; later callbacks see it and return.
     */
    public boolean injected = false;

    public ChooseTopicActivityBase() {
        addOnContextAvailableListener(new ChooseTopicActivityListener(this));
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
