/*
 * Fragment base that wraps its context in a Hilt context wrapper, injects itself once on attach,
 * and supplies a view-model factory built from its arguments. getContext and both onAttach
 * overloads share one lazily created wrapper. The layout inflater is cloned onto a separate
 * wrapper built around the inflater.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.discover.ContentFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment extends ContentFragment implements GeneratedComponentManager<Object> {
	public ContextWrapper contextWrapper;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;
	public boolean contextAvailable;

	@Override
	public final Context getContext() {
		// Once the super context is null, as after detach, null is returned unless
		// contextAvailable is true. That flag is true only when the get-context fix is reported
		// disabled, and then the cached wrapper is still returned.
		if (super.getContext() == null && !contextAvailable) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		// The flag limits injection to one run, because the system may call both onAttach
		// overloads.
		if (!injected) {
			injected = true;
			((FragmentInjector) generatedComponent()).inject();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
		return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
	}

	public final void ensureContextWrapper() {
		// The wrapper is built only once, so later calls keep the first wrapper even if the
		// fragment is attached again; the onAttach(Activity) check guards that case.
		if (contextWrapper == null) {
			Context superContext = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
			contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper fragmentContextWrapper = contextWrapper;
		boolean sameActivity = false;
		// A fragment reattached to a different activity would keep a wrapper around the old one.
		// The state check therefore throws IllegalStateException unless no wrapper exists yet or
		// the wrapper's activity matches.
		if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
			sameActivity = true;
		}
		Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			((FragmentInjector) generatedComponent()).inject();
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return app.vmfactory.SavedStateExtras.wrap(this, getArguments(),
                DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
	}
}
