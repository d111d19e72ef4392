package discover

import android.animation.ValueAnimator
import app.discover.OrderRowView

/**
 * Applies each animated Int height to the rating row's image (MultiActionConsumer kind 5, the row
 * growing after the prompt folds away). Kind 0 is the only kind.
 */
class HeightUpdateListener(
    private val row: OrderRowView,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val image = row.binding.image
        val params = image.layoutParams
        params.height = animation.animatedValue as Int
        image.layoutParams = params
    }
}
