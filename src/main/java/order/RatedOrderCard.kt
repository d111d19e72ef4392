package order

import android.content.Context
import app.order.reminder.OrderCardBase
import com.app.tgtg.model.remote.order.OrderRatingItem

/**
 * An order card that collects a rating for its order in [ratingView]; SwitchRunnable kind 6 marks
 * the order rated with the overall score and binds it again.
 */
abstract class RatedOrderCard(context: Context) : OrderCardBase(context) {
    val ratingView: OrderRatingItem = OrderRatingItem()
}
