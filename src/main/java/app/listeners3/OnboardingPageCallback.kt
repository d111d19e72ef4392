/*
 * On each page change, logs an onboarding screen event with the current page name and sets the
 * back, skip and got-it buttons for page 0, page 3 and all other pages.
 */
package app.listeners3

import androidx.viewpager2.widget.ViewPager2
import app.navigation.AppHelpers
import analytics.AnalyticsEvent

class OnboardingPageCallback(
    val fragment: OnboardingFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.eventTrackingManager.trackEvent(
            AnalyticsEvent.SCREEN_ONBOARDING,
            "Source",
            fragment.getCurrentPageName()
        )
        // On page 3 the back button keeps whatever visibility it had, and page 0 re-arms
        // shouldAnimate.
        when (position) {
            0 -> {
                AppHelpers.setVisible(fragment.binding!!.btnBack, false)
                fragment.shouldAnimate = true
            }
            3 -> {
                AppHelpers.setVisible(fragment.binding!!.btnSkip, false)
                AppHelpers.setVisible(fragment.binding!!.btnGotIt, true)
                with(fragment) { fragment.binding!!.btnGotIt.fadeIn() }
            }
            else -> {
                AppHelpers.setVisible(fragment.binding!!.btnSkip, true)
                AppHelpers.setVisible(fragment.binding!!.btnBack, true)
                AppHelpers.setVisible(fragment.binding!!.btnGotIt, false)
                // The back button fades in only on the first arrival at page 1 after page 0. For
                // example, 0→1 fades it, but 1→2→1 does not until page 0 is selected again.
                if (position == 1 && fragment.shouldAnimate) {
                    with(fragment) { fragment.binding!!.btnBack.fadeIn() }
                    fragment.shouldAnimate = false
                }
            }
        }
    }
}
