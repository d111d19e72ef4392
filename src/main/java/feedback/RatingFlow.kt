package feedback

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.checkout.address.RatingBottomSheet
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import kotlinx.coroutines.CoroutineScope

/** The order rating flow's callbacks, as the rating sheet reports back to its host. */
object RatingFlow {
    interface RatingListener {
        /** [rated] is false when the sheet was closed without sending; [notFresh] when "not fresh" was the content reason. */
        fun onFinished(rated: Boolean, notFresh: Boolean)

        /** Positive path: the rating was sent; [topRating] is true for an overall score of 5. */
        fun onRated(topRating: Boolean)
    }

    /**
     * Opens the rating sheet (RatingBottomSheet) for [order] with [stars] as the overall score; 4
     * and 5 stars take its positive path. [onSent] runs once, when the server has the rating;
     * [onClosed] when the sheet was closed without sending.
     */
    fun open(activity: Activity, order: Order, stars: Int, isRedeemed: Boolean, source: String, onSent: () -> Unit, onClosed: () -> Unit) {
        val scope = activity as? CoroutineScope ?: (activity as LifecycleOwner).lifecycleScope
        val listener = object : RatingListener {
            private var sent = false

            override fun onFinished(rated: Boolean, notFresh: Boolean) = if (rated) onRated(false) else onClosed()

            override fun onRated(topRating: Boolean) {
                if (!sent) onSent()
                sent = true
            }
        }
        val rating = OrderRatingItem(overall = OrderRatingItem.Score(stars))
        RatingBottomSheet(activity, order, rating, scope, listener, stars >= 4, isRedeemed, source).show()
    }
}
