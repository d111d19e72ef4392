/*
 * Reacts to each page selection of the about pager by sending an analytics event with a page type
 * and switching the back, next and got-it buttons. Page 0 hides back and re-arms the activity's
 * enabled flag. Page 2 shows only got-it and fades it in. Other pages show back and next.
 */
package manufacturer.about

import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import extensions.setVisible
import analytics.AnalyticsEvent

class ManufacturerAboutPageListener(private val activity: ManufacturerAboutActivity) :
        ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.eventTrackingManager.trackEvent(
                AnalyticsEvent.SCREEN_ABOUT_MAGIC_PARCEL,
                "Type",
                when (activity.binding!!.aboutViewPager.currentItem) {
                    0 -> "Introducing_Magic_Parcel"
                    1 -> "Quiz"
                    2 -> "Correct_Answer"
                    else -> ""
                }
        )
        when (position) {
            0 -> {
                activity.binding!!.btnBack.setVisible(false)
                // allow the Back button to fade in again when the second position is reached
                activity.enabled = true
            }
            2 -> {
                activity.binding!!.btnGotIt.setVisible(true)
                activity.binding!!.btnBack.setVisible(false)
                activity.binding!!.btnNext.setVisible(false)
                activity.fadeInView(activity.binding!!.btnGotIt)
            }
            else -> {
                activity.binding!!.btnBack.setVisible(true)
                activity.binding!!.btnNext.setVisible(true)
                activity.binding!!.btnGotIt.setVisible(false)
                // fade in the Back button only for the first run to the second position
                if (position == 1) {
                    if (activity.enabled) {
                        activity.fadeInView(activity.binding!!.btnBack)
                        activity.enabled = false
                    }
                }
            }
        }
    }
}
