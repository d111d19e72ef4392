/*
 * Base bottom sheet that wires a Hilt fragment component into itself. generatedComponent creates
 * the component manager lazily and only once. Both onAttach overloads use that component to run
 * injection a single time, guarded by injected. getContext, onAttach and the layout inflater all
 * use a context wrapper built from the fragment's base context; setupContextWrapper creates it on
 * first need and then caches it. The default view-model factory is Hilt's fragment factory wrapped
 * together with the fragment's arguments.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.fragments.FragmentInjector;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context this returns null, unless the fix is disabled. In that case the
        // cached wrapper is returned, even after the base context is gone.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.setupContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so the first null check can skip
        // the lock. The second check inside the lock keeps two threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.setupContextWrapper();
        // Either onAttach overload may reach this point; the flag lets only the first one inject.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector component = (FragmentInjector) this.generatedComponent();
            // This cast throws ClassCastException unless the instance is an
            // EmbeddedCheckoutFragment.
            EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) this;
            component.inject();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get the component-aware wrapper as their context rather
        // than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void setupContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The fix flag is read only together with the first wrapper, so later calls reuse both
            // values unchanged.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A non-null wrapper means an earlier attach, and that attach must have been to this same
        // activity. Otherwise checkState throws with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.setupContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector component = (FragmentInjector) this.generatedComponent();
            EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) this;
            component.inject();
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, built over the default factory, is wrapped with this fragment
        // and its arguments.
        return app.vmfactory.SavedStateExtras.wrap(this, getArguments(),
                DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }
}
