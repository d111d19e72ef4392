package app.callbacks

import com.app.tgtg.activities.orderview.OrderActivity
import morestuff.MoreStuffFragment

/**
 * The app's own delayed step; [kind] picks what it does with [target].
 * Kind 7: hides the More tab's progress popup after the mode switch.
 * Kind 8: once the order screen's bottom sheet has slid in, pads the order list by the sheet's
 * peek height so the sheet covers no card.
 */
class HideOrPadRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (target as MoreStuffFragment).navigator?.hide()
            8 -> (target as OrderActivity).let { it.animateSheetHeight(0, it.bottomSheetBehavior.peekHeight) }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
