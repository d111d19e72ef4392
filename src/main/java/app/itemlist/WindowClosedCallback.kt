package app.itemlist

import android.view.View
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * Runs when the store info has faded out after the sales window closed (ShowWindowClosedAction):
 * the faded store info stops taking space and the "window closed" text shows.
 */
class WindowClosedCallback(private val activity: ManufacturerItemDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.storeInfoMnu.visibility = View.GONE
        activity.binding.windowClosedTextMnu.visibility = View.VISIBLE
    }
}
