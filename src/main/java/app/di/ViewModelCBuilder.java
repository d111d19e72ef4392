/*
 * Hilt calls the two setters and then build for each view model it creates; the static
 * viewModelKeys reports which classes this path covers.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.internal.Preconditions;
import dagger.internal.LazyClassKeyMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the view-model component (ViewModelFactories) for one view model that Hilt's
 * HiltViewModelFactory creates, with that view model's saved state.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
	private final AppComponent singletonC;
	private final ActivityRetainedCImpl activityRetainedC;
	private SavedStateHandle savedStateHandle;
	private ViewModelLifecycle viewModelLifecycle;

	public ViewModelCBuilder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedC) {
		this.singletonC = singletonC;
		this.activityRetainedC = activityRetainedC;
	}

	@Override
	public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
		this.savedStateHandle = Preconditions.checkNotNull(handle);
		return this;
	}

	@Override
	public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
		this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
		return this;
	}

	@Override
	public ViewModelComponent build() {
		// Both inputs must be set before build, or it throws NullPointerException with the
		// matching message.
		Preconditions.checkNotNull(savedStateHandle, "savedStateHandle not set");
		Preconditions.checkNotNull(viewModelLifecycle, "viewModelLifecycle not set");
		return new ViewModelFactories(singletonC, activityRetainedC, savedStateHandle);
	}

	/**
	 * The classes ViewModelFactories builds: the keys of its provider map (listing them builds no
	 * view model).
	 */
	public static Map<Class<?>, Boolean> viewModelKeys(AppComponent singletonC, ActivityRetainedCImpl activityRetainedC) {
		Map<String, Boolean> keys = new LinkedHashMap<>();
		// A throwaway ViewModelFactories with no saved state is built just to read its provider
		// map's class-name keys.
		for (String name : new ViewModelFactories(singletonC, activityRetainedC, null).viewModelProviders().keySet()) {
			keys.put(name, Boolean.TRUE);
		}
		// LazyClassKeyMap exposes the name-keyed map as class-keyed, matching a Class key by its
		// name so the classes need not be loaded up front.
		return LazyClassKeyMap.of(keys);
	}
}
