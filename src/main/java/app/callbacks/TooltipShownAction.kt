package app.callbacks

import com.app.tgtg.activities.orderview.OrderActivity

/**
 * The app's own end action; [kind] picks what it does with [target].
 * Kind 5: the order screen's tooltip has faded in, so the next touch dismisses it.
 */
class TooltipShownAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> (target as OrderActivity).tooltipShown = true
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
