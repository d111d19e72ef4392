/*
 * MotionLayout callback for when startId is the item details layout. It calls animateHeight with
 * false only if the view model reports both collapsed and expanded, and it always sets the
 * elevated card's elevation to 0.
 */
package app.itemlist

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class MotionElevationHandler(val activity: ManufacturerItemDetailsActivity) : (MotionLayout, Int, Int) -> Unit {
    override fun invoke(motionLayout: MotionLayout, startId: Int, endId: Int) {
        if (startId == R.layout.manufacturer_item_details) {
            if (activity.viewModel.isCollapsed && activity.viewModel.isExpanded) {
                ManufacturerItemDetailsActivity.animateHeight(activity, false)
            }
            activity.binding.elevatedCardMnu.elevation = 0f
        }
    }
}
