/*
 * Hilt base for the answer activity. The constructor registers a context-available listener that
 * performs a one-time injection through the component returned by generatedComponent. That
 * component is created lazily, at most once, using double-checked locking on componentLock. The
 * default view model factory is Hilt's activity factory wrapped by SavedStateExtras.
 */
package app.popup;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AnswerActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped by the context listener so injection happens once per activity instance.
     */
    public boolean injected = false;

    public AnswerActivityBase() {
        addOnContextAvailableListener(new AnswerActivityListener(this));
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
