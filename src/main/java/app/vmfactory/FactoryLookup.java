package app.vmfactory;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component's entry point that Hilt's HiltViewModelFactory reads.
 */
public final class FactoryLookup {
	private FactoryLookup() {}

	/**
	 * The component (app.di.ViewModelFactories) lists its view model providers keyed by each view
	 * model's class name; Hilt looks them up by class.
	 */
	public interface ViewModelMapEntryPoint extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
		Map<String, Provider<ViewModel>> viewModelProviders();

		@Override
		default Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
			return LazyClassKeyMap.of(viewModelProviders());
		}

		/** No view model here is built with assisted injection. */
		@Override
		default Map<Class<?>, Object> getHiltViewModelAssistedMap() {
			return Collections.emptyMap();
		}
	}
}
