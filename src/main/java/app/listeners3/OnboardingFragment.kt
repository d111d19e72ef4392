/*
 * Runs a four-page onboarding pager by filling a ViewPager2 with fixed pages and linking a tab
 * indicator. The next, back, skip and got-it buttons each log an analytics event, then either move
 * the page or finish onboarding through the activity-scoped LoginViewModel. The binding is
 * non-null only between onCreateView and onDestroyView, and the page callback registered in
 * onViewCreated is removed in onDestroyView. Each view creation also marks the how-does-it-work
 * card dismissed for the current user.
 */
package app.listeners3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.OnboardingPagerBinding as OnboardingBinding
import app.db.dao.LocationManager
import app.db.dao.UserSession
import app.settings.AppSettings2 as AppSettings
import login.LoginViewModel
import app.fragments.HiltFragment as UserService
import analytics.Analytics

class OnboardingFragment : UserService() {
	/**
	 * Shared with the host activity; the factory runs only when the activity has no LoginViewModel
	 * yet, and it reads locationManager, so that field must be set before first access.
	 */
	val viewModel: LoginViewModel by activityViewModels {
		LoginViewModel.Factory(locationManager.isLocationEnabled())
	}
	var binding: OnboardingBinding? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = OnboardingBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	/**
	 * Assigned in onViewCreated and read in onDestroyView, so onDestroyView throws if the view was
	 * never set up.
	 */
	lateinit var onPageChangeCallback: OnboardingPageCallback
	lateinit var eventTrackingManager: Analytics
	lateinit var locationManager: LocationManager
	var shouldAnimate = true
	/**
	 * Resets alpha to 0 first so the 700 ms fade always starts from fully transparent.
	 */
	fun View.fadeIn() {
		alpha = 0f
		animate().alpha(1f).setDuration(700).start()
	}

	fun getCurrentPageName(): String {
		// Page names follow the list order in onViewCreated; indices outside 0 to 3 take the else
		// branch.
		return when (binding!!.onboardingViewPager.currentItem) {
			0 -> "Explore_The_Stores"
			1 -> "Its_A_Surprise"
			2 -> "Be_On_time"
			3 -> "Collect_And_Celebrate"
			else -> ""
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Must come before binding is cleared, since it reads binding through !!.
		binding!!.onboardingViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
		binding = null
	}

	companion object {
		const val FIRST_PAGE = 0
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding!!.let {
			it.onboardingViewPager.apply {
				// The list order fixes the page index: 0 explore, 1 surprise, 2 pickup, 3
				// collection.
				adapter = OnboardingAdapter(
					listOf(
						OnboardingItemData(
							"onboarding_store_journey.json",
							getString(R.string.onboarding_explore_title),
							getString(R.string.onboarding_explore_body)
						),
						OnboardingItemData(
							"onboarding_surprise.json",
							getString(R.string.onboarding_ready_title),
							getString(R.string.onboarding_ready_body)
						),
						OnboardingItemData(
							"onboarding_pickup.json",
							getString(R.string.onboarding_reserve_title),
							getString(R.string.onboarding_reserve_body)
						),
						OnboardingItemData(
							"onboarding_collection.json",
							getString(R.string.onboarding_collect_title),
							getString(R.string.onboarding_collect_body)
						)
					)
				)
			}
			/**
			 * Attaches the tabs to the ViewPager2.
			 */
			TabLayoutMediator(it.onboardingTabLayout, it.onboardingViewPager) { _, _ -> }.attach()
			/**
			 * Navigates to the next page in the ViewPager2.
			 */
			it.btnNext.setOnClickListener {
				// Logged before the page changes, so page names the page being left.
				eventTrackingManager.eventWalletOnboarding(
					userId = UserSession.instance.currentUser().userId,
					page = getCurrentPageName(),
					type = AnalyticsKey.Action.SwipeRight.key
				)
				// ViewPager2 clamps the index to the last page, so pressing next on page 3 leaves
				// it at 3.
				binding!!.onboardingViewPager.currentItem += 1
			}
			/**
			 * Navigates to the previous page in the ViewPager2.
			 */
			it.btnBack.setOnClickListener {
				eventTrackingManager.eventWalletOnboarding(
					userId = UserSession.instance.currentUser().userId,
					page = getCurrentPageName(),
					type = AnalyticsKey.Action.SwipeLeft.key
				)
				binding!!.onboardingViewPager.currentItem -= 1
			}
			/**
			 * Skips the onboarding process.
			 */
			it.btnSkip.setOnClickListener {
				eventTrackingManager.eventWalletOnboarding(
					userId = UserSession.instance.currentUser().userId,
					page = getCurrentPageName(),
					type = AnalyticsKey.Action.SkipTap.key
				)
				// Passes the live location state, whereas got-it sets navigateToFeedRejection to
				// false.
				viewModel.completeOnboarding(locationManager.isLocationEnabled())
			}
			// Skip ends the onboarding and closes its activity (ViewClickListener case 4).
			it.btnSkip.setOnClickListener(app.checkout.ViewClickListener(this@OnboardingFragment, 4))
			/**
			 * Completes the onboarding process.
			 */
			it.btnGotIt.setOnClickListener {
				eventTrackingManager.eventWalletOnboarding(
					userId = UserSession.instance.currentUser().userId,
					page = getCurrentPageName(),
					type = AnalyticsKey.Action.GotItTap.key
				)
				viewModel.completeOnboarding(navigateToFeedRejection = false)
			}
		}
		/**
		 * Callback for page changes in the onboarding view pager.
		 */
		onPageChangeCallback = OnboardingPageCallback(this)
		binding!!.onboardingViewPager.registerOnPageChangeCallback(onPageChangeCallback)
		/**
		 * Observes the state of the ViewModel.
		 */
		viewModel.state.observe(viewLifecycleOwner) {
			// Each state emission advances one page; the null checks skip it when the binding is
			// gone.
			binding?.onboardingViewPager?.let { pager -> pager.currentItem += 1 }
		}
		viewModel.navigation.observe(viewLifecycleOwner, app.listeners2.ViewEventObserver(this, 4))
		/**
		 * Handles the back press while this fragment's view is alive.
		 */
		activity?.onBackPressedDispatcher?.addCallback(
			viewLifecycleOwner,
			OnboardingBackCallback(this)
		)
		/**
		 * Marks the how-does-it-work card as dismissed for the current user.
		 */
		val userId = UserSession.instance.currentUser().userId
		// The key joins user id and suffix with no separator, so id 42 gives
		// 42howDoesItworkCardDismissed; apply() writes in the background.
		AppSettings.usersettings.edit().putBoolean("${userId}howDoesItworkCardDismissed", true).apply()
	}

}
