/*
 * Hilt base for the choose-question activity. Its constructor registers a listener that injects
 * the activity once, when a context becomes available. The component behind that injection is
 * built lazily in generatedComponent under componentLock. View models are created by Hilt's
 * activity factory, which SavedStateExtras wraps.
 */
package app.popup;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ChooseQuestionActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by the context listener to keep injection to one run per instance.
     */
    public boolean injected = false;

    public ChooseQuestionActivityBase() {
        addOnContextAvailableListener(new ChooseQuestionActivityListener(this));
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
