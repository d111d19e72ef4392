package manufacturer.about

import androidx.activity.OnBackPressedCallback
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import util.ViewUtils

/**
 * Created enabled, so while registered it takes every back press, even on page 0.
 */
class BackPressCallback(private val activity: ManufacturerAboutActivity) : OnBackPressedCallback(
        true
) {

    override fun handleOnBackPressed() {
        if (activity.binding!!.aboutViewPager.currentItem == 0) {
            // On the first step the back press is consumed without further action.
            return
        }
        // Otherwise, select the previous step.
        ViewUtils.previousPage(activity.binding!!.aboutViewPager)
    }
}
