/*
 * Runs once, after the next layout pass. It shrinks the rating sheet by the stars' height, capped
 * at maxHeight, and animates to that height. When the animation ends, it shows the service rating
 * title and resets every star to unselected.
 */
package app.checkout.address

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.app.tgtg.R
import util.ViewUtils

class RatingLayoutListener(
    private val rootView: View,
    private val owner: RatingBottomSheet,
    private val stars: List<View>,
    private val maxHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener is removed first, so the height change it starts does not trigger it again
        // on the layouts that change causes.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Target height is capped at maxHeight
        val idealHeight = owner.sheetHeight - ViewUtils.heightOf(stars)
        // With sheetHeight 800 and stars 200 high, idealHeight is 600. It stays 600 when maxHeight
        // is 700 and becomes 500 when maxHeight is 500.
        owner.targetHeight = if (idealHeight > maxHeight) maxHeight else idealHeight

        val startHeight = owner.sheetHeight
        val finalHeight = owner.targetHeight

        owner.animateHeight(startHeight, finalHeight) {
            owner.binding.title.text = owner.context.getString(R.string.order_rating_bottomsheet_title_service_rating)
            for (star in owner.starViews) {
                star.setImageResource(R.drawable.star_deselected)
            }
        }
    }
}
