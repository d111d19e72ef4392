/*
 * MotionLayout callback for when startId is the end-view layout. It calls animateHeight with true
 * if the view model is collapsed; otherwise it raises the elevated card to elevation 10.
 */
package app.itemlist

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class MotionProgressHandler(private val activity: ManufacturerItemDetailsActivity) : (MotionLayout, Int) -> Unit {
    override fun invoke(motionLayout: MotionLayout, startId: Int) {
        if (startId == R.layout.manufacturer_item_details_end_view) {
            if (activity.viewModel.isCollapsed) {
                ManufacturerItemDetailsActivity.animateHeight(activity, true)
            } else {
                activity.binding.elevatedCardMnu.elevation = 10f
            }
        }
    }
}
