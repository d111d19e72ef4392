/*
 * Hilt base for the manufacturer fragment. It wraps the host context so the fragment's component
 * can be reached, builds that component lazily once, and injects the fragment on its first attach.
 * Both onAttach overloads can inject, and the shared injected flag makes sure injection runs only
 * once. The layout inflater and the default view model factory also go through Hilt, so views and
 * view models created by the fragment resolve against the same component.
 */
package app.itemlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.discover.ContentFragment;

public abstract class ManufacturerFragmentBase extends ContentFragment implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean isContextAttached;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach this returns null. The exception is when isContextAttached was set from
        // the get-context fix flag, in which case the cached wrapper is returned.
        if (super.getContext() == null && !this.isContextAttached) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    private void initializeContext() {
        if (this.contextWrapper == null) {
            // The wrapper is built once and kept. A later attach to a different activity is caught
            // by the state check in onAttach(Activity).
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the fast path skip the lock, and the
        // second null test inside the lock stops two threads from each creating a manager.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Both onAttach overloads can run for one attach, and this flag keeps the entry point's
        // inject call to a single run.
        if (!this.injected) {
            this.injected = true;
            ManufacturerFragmentEntryPoint entryPoint = (ManufacturerFragmentEntryPoint) generatedComponent();
            ManufacturerFragment fragment = (ManufacturerFragment) this;
            entryPoint.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a Hilt context wrapper makes views inflated for this fragment
        // see the fragment's wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws when a wrapper already exists but belongs to a different activity, because the
        // cached wrapper would still point at the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ManufacturerFragmentEntryPoint entryPoint = (ManufacturerFragmentEntryPoint) generatedComponent();
            ManufacturerFragment fragment = (ManufacturerFragment) this;
            entryPoint.inject();
        }
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.vmfactory.SavedStateExtras.wrap(this, getArguments(),
                DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }
}
