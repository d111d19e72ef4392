/*
 * Per-activity component that Hilt reaches through the activity's component manager. Its Builder
 * demands a non-null activity, and inject sets fields chosen by the activity's runtime type.
 * View-model lookups are delegated to the retained component, which owns the view-model keys and
 * builder, so every activity of one retained scope sees the same set. The fragment and view
 * builders hand on the singleton component, the retained component and this component, so each
 * child reaches all three of its ancestors.
 */
package app.di;

import android.app.Activity;

import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.main.MainActivity;

import analytics.Analytics;
import app.db.dao.LocationManager;

import app.popup.AnswerActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.Preconditions;

import mainui.MainModel;

/**
 * The activity component: one per activity instance, built by Hilt's ActivityComponentManager for
 * the Hilt activity bases (app.activities.HiltActivity and the *ActivityBase classes). It holds its
 * activity and injects that activity's fields.
 */
public final class ActivityCImpl extends AppComponentBase implements ActivityComponent, AnswerActivityEntryPoint {
	public final AppComponent singletonC;
	public final ActivityRetainedCImpl activityRetainedC;
	public final Activity activity;

	public ActivityCImpl(AppComponent singletonC, ActivityRetainedCImpl activityRetainedC, Activity activity) {
		this.singletonC = singletonC;
		this.activityRetainedC = activityRetainedC;
		this.activity = activity;
	}

	/** Sets the activity's injected fields: MainActivity's model, LoginActivity's location and tracking managers. */
	@Override
	public void inject() {
		// The checks run in order and at most one branch applies; an activity of any other type
		// passes through with nothing set.
		if (activity instanceof MainActivity) {
			((MainActivity) activity).setMainModel(mainModel());
		} else if (activity instanceof LoginActivity) {
			((LoginActivity) activity).locationManager = LocationManager.Companion.getInstance(activity);
			((LoginActivity) activity).eventTrackingManager = Analytics.instance;
		}
	}

	/**
	 * Builds a fresh MainModel on every call, so each MainActivity injection gets its own instance
	 * rather than a shared one.
	 */
	private MainModel mainModel() {
		return new MainModel();
	}

	// The screens below declare no injected fields, so injecting them sets nothing.

	@Override
	public void injectChooseQuestionActivity() {}

	@Override
	public void injectChooseTopicActivity() {}

	@Override
	public void injectAnswerActivity() {}

	@Override
	public void injectManufacturerItemDetailsActivity() {}

	@Override
	public void injectAddVoucherActivity() {}

	@Override
	public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Hilt's default factory uses the key map to tell which view models go through the
		// view-model component, and the builder to create them; both come from the retained
		// component.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
				activityRetainedC.getViewModelKeys(), activityRetainedC.viewModelComponentBuilder());
	}

	@Override
	public FragmentComponentBuilder fragmentComponentBuilder() {
		return new FragmentCImpl.Builder(singletonC, activityRetainedC, this);
	}

	@Override
	public ViewComponentBuilder viewComponentBuilder() {
		return new ViewCImpl.Builder(singletonC, activityRetainedC, this);
	}

	public static final class Builder implements ActivityComponentBuilder {
		private final AppComponent singletonC;
		private final ActivityRetainedCImpl activityRetainedC;
		private Activity activity;

		public Builder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedC) {
			this.singletonC = singletonC;
			this.activityRetainedC = activityRetainedC;
		}

		@Override
		public Builder activity(Activity activity) {
			// Checked here so a null activity fails with NullPointerException at this call, not
			// later in build.
			this.activity = Preconditions.checkNotNull(activity);
			return this;
		}

		@Override
		public ActivityComponent build() {
			Preconditions.checkNotNull(activity, "activity not set");
			return new ActivityCImpl(singletonC, activityRetainedC, activity);
		}
	}
}
