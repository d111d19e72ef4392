package manufacturer.about

import androidx.activity.OnBackPressedCallback
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import util.ViewUtils

/**
 * Created enabled: back steps to the previous page, and on page 0 it is passed on.
 */
class BackPressCallback(private val activity: ManufacturerAboutActivity) : OnBackPressedCallback(
        true
) {

    override fun handleOnBackPressed() {
        if (activity.binding!!.aboutViewPager.currentItem == 0) {
            // On the first step the back press is passed on to the next handler.
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
            return
        }
        // Otherwise, select the previous step.
        ViewUtils.previousPage(activity.binding!!.aboutViewPager)
    }
}
