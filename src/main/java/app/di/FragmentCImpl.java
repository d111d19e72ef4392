/*
 * Per-fragment component built by ActivityCImpl's fragment builder, which passes in the singleton,
 * retained and activity components so the fragment reaches all its ancestors. It answers many
 * fragment entry points by implementing them itself; inject and perform both set fields chosen by
 * the fragment's runtime type. View-model lookups go to the retained component, the same source
 * the activity component uses, so a fragment and its activity see one set of Hilt view models.
 */
package app.di;

import analytics.Analytics;
import app.db.dao.LocationManager;
import app.listeners3.OnboardingFragment;

import androidx.fragment.app.Fragment;

import app.browse.BrowseEntryPoint;
import app.checkout.ActionCallback;
import app.checkout.CheckoutEntryPoint;
import app.contactus.OrderListListener;
import app.discover.DiscoverEntryPoint;
import app.filter.FilterEntryPoint;
import app.fragments.FragmentInjector;
import app.itemlist.ManufacturerFragmentEntryPoint;
import app.map.MapEntryPoint;
import app.orderdetails.OrderDetailsEntryPoint;
import app.search.SearchEntryPoint;
import app.store.StoreEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.Preconditions;

/**
 * The fragment component: one per Hilt fragment (app.fragments.HiltFragment,
 * app.itemlist.ManufacturerFragmentBase), built through its activity's component. It implements
 * the entry points that ActivityComponentBase lists except app.locationpicker.ui.ViewFragmentListener,
 * whose parameter type (LocationPickerController) is not in the build yet; with it, this class
 * extends ActivityComponentBase instead.
 */
public final class FragmentCImpl implements CheckoutEntryPoint, ActionCallback, OrderDetailsEntryPoint, OrderListListener,
		SearchEntryPoint, MapEntryPoint, DiscoverEntryPoint, BrowseEntryPoint, StoreEntryPoint, ManufacturerFragmentEntryPoint,
		FilterEntryPoint, DefaultViewModelFactories.FragmentEntryPoint, FragmentInjector, FragmentComponent,
		GeneratedComponent {
	public final AppComponent singletonC;
	public final ActivityRetainedCImpl activityRetainedC;
	public final ActivityCImpl activityC;
	public final Fragment fragment;

	public FragmentCImpl(AppComponent singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC,
			Fragment fragment) {
		this.singletonC = singletonC;
		this.activityRetainedC = activityRetainedC;
		this.activityC = activityC;
		this.fragment = fragment;
	}

	/** Sets the fragment's injected fields: OnboardingFragment's tracking and location managers. */
	@Override
	public void inject() {
		// Only OnboardingFragment gets fields; requireContext throws IllegalStateException if the
		// fragment is not attached, so this must run once it has a host.
		if (fragment instanceof OnboardingFragment) {
			((OnboardingFragment) fragment).eventTrackingManager = Analytics.instance;
			((OnboardingFragment) fragment).locationManager = LocationManager.Companion.getInstance(fragment.requireContext());
		}
	}

	/** Injects the fragment, as inject does. */
	@Override
	public void perform() {
		// FragmentInjector's entry and the component's inject share one body, so either path sets
		// the same fields.
		inject();
	}

	@Override
	public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Built anew per call from the retained component's keys and builder, matching what
		// ActivityCImpl returns for the host activity.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
				activityRetainedC.getViewModelKeys(), activityRetainedC.viewModelComponentBuilder());
	}

	/**
	 * Created only by ActivityCImpl.fragmentComponentBuilder, one per fragment to inject.
	 */
	public static final class Builder implements FragmentComponentBuilder {
		private final AppComponent singletonC;
		private final ActivityRetainedCImpl activityRetainedC;
		private final ActivityCImpl activityC;
		private Fragment fragment;

		public Builder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
			this.singletonC = singletonC;
			this.activityRetainedC = activityRetainedC;
			this.activityC = activityC;
		}

		@Override
		public Builder fragment(Fragment fragment) {
			// A null fragment fails here with NullPointerException instead of in build.
			this.fragment = Preconditions.checkNotNull(fragment);
			return this;
		}

		@Override
		public FragmentComponent build() {
			// Throws if fragment() was never called; the three parent components come from the
			// builder's constructor.
			Preconditions.checkNotNull(fragment, "fragment not set");
			return new FragmentCImpl(singletonC, activityRetainedC, activityC, fragment);
		}
	}
}
