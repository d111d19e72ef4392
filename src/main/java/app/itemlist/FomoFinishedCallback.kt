package app.itemlist

import android.view.View
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * Runs when the "last chance" bar has dropped away after its countdown ran out
 * (FomoCountdownTimer.onFinish): the bar is hidden and the action button shows the item's new
 * state (ManufacturerItemDetailsActivity.updateActionButton).
 */
class FomoFinishedCallback(private val activity: ManufacturerItemDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.fomoLayoutMnu.visibility = View.GONE
        activity.updateActionButton()
    }
}
