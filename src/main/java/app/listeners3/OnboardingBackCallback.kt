/*
 * Takes over the back press while the onboarding pager is shown, moving one page back, and on the
 * first page swallows the press without doing anything.
 */
package app.listeners3

import util.ViewUtils
import androidx.activity.OnBackPressedCallback

class OnboardingBackCallback(
    val fragment: OnboardingFragment
) : OnBackPressedCallback(/* enabled= */ true) {

    override fun handleOnBackPressed() {
        if (fragment.binding!!.onboardingViewPager.currentItem == 0) {
            return
        }

        ViewUtils.previousPage(fragment.binding!!.onboardingViewPager)
    }
}
