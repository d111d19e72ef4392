/*
 * Per-view component built by ActivityCImpl's view builder; it only holds the view and its three
 * ancestor components, and it injects nothing itself.
 */
package app.di;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.Preconditions;

/**
 * The view component: one per Hilt view, built through its activity's component. No view has
 * injected fields.
 */
public final class ViewCImpl extends ProviderBase implements ViewComponent {
	public final AppComponent singletonC;
	public final ActivityRetainedCImpl activityRetainedC;
	public final ActivityCImpl activityC;
	public final View view;

	public ViewCImpl(AppComponent singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC, View view) {
		this.singletonC = singletonC;
		this.activityRetainedC = activityRetainedC;
		this.activityC = activityC;
		this.view = view;
	}

	public static final class Builder implements ViewComponentBuilder {
		private final AppComponent singletonC;
		private final ActivityRetainedCImpl activityRetainedC;
		private final ActivityCImpl activityC;
		private View view;

		public Builder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
			this.singletonC = singletonC;
			this.activityRetainedC = activityRetainedC;
			this.activityC = activityC;
		}

		@Override
		public Builder view(View view) {
			// A null view fails here with NullPointerException rather than when build runs.
			this.view = Preconditions.checkNotNull(view);
			return this;
		}

		@Override
		public ViewComponent build() {
			// Throws if view() was never called; the ancestors come from the builder's
			// constructor, so each view component hangs off the activity component that made the
			// builder.
			Preconditions.checkNotNull(view, "view not set");
			return new ViewCImpl(singletonC, activityRetainedC, activityC, view);
		}
	}
}
