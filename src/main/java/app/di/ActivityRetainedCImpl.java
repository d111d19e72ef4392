package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.Preconditions;

import java.util.Map;

/**
 * The activity-retained component: one per activity, kept across configuration changes by Hilt's
 * ActivityRetainedComponentManager.
 */
public final class ActivityRetainedCImpl extends ComponentBase implements ActivityRetainedComponent {
	public final AppComponent singletonC;
	public final SavedStateHandleHolder savedStateHandleHolder;
	/** Hilt calls dispatchOnCleared on it when the activity is finished for good. */
	public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

	public ActivityRetainedCImpl(AppComponent singletonC, SavedStateHandleHolder savedStateHandleHolder) {
		this.singletonC = singletonC;
		this.savedStateHandleHolder = savedStateHandleHolder;
	}

	@Override
	public ActivityComponentBuilder activityComponentBuilder() {
		return new ActivityCImpl.Builder(singletonC, this);
	}

	@Override
	public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
		return lifecycle;
	}

	/** The view models that the view-model component (app.di.ViewModelFactories) builds, by class. */
	public Map<Class<?>, Boolean> getViewModelKeys() {
		return ViewModelCBuilder.viewModelKeys(singletonC, this);
	}

	/** The builder of the view-model component; Hilt calls it for a class in getViewModelKeys. */
	public ViewModelComponentBuilder viewModelComponentBuilder() {
		return new ViewModelCBuilder(singletonC, this);
	}

	public static final class Builder implements ActivityRetainedComponentBuilder {
		private final AppComponent singletonC;
		private SavedStateHandleHolder savedStateHandleHolder;

		public Builder(AppComponent singletonC) {
			this.singletonC = singletonC;
		}

		@Override
		public Builder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
			this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
			return this;
		}

		@Override
		public ActivityRetainedComponent build() {
			Preconditions.checkNotNull(savedStateHandleHolder, "savedStateHandleHolder not set");
			return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
		}
	}
}
