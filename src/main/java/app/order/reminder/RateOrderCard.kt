package app.order.reminder

import android.content.Context
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import app.callbacks.SwitchRunnable
import dagger.hilt.android.internal.managers.FragmentComponentManager
import feedback.RatingFlow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import order.RatedOrderCard

/**
 * Asks for a rating of a redeemed order (TaggedObserver case 8 adds it when the order can be
 * rated). A chosen star count becomes the overall score of the rating sheet (RatingFlow); once the
 * rating is sent, SwitchRunnable kind 6 marks the order rated and binds it again; a rated order
 * shows its score and takes no new one.
 */
class RateOrderCard(context: Context) : RatedOrderCard(context) {

    private val titleView = TextView(context)
    private val ratingBar = RatingBar(context)

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        titleView.setText(R.string.order_rating_bottomsheet_title_intro)
        ratingBar.numStars = 5
        ratingBar.stepSize = 1f
        addView(titleView)
        addView(ratingBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            val order = order
            if (fromUser && order != null && rating >= 1f) {
                ratingView.overall.score = rating.toInt()
                val activity = FragmentComponentManager.findActivity(context) as Activity
                RatingFlow.open(activity, order, rating.toInt(), true, "Order", { SwitchRunnable(this, 6).run() }) {
                    ratingBar.rating = 0f
                }
            }
        }
    }

    override fun bindOrder(order: Order) {
        this.order = order
        ratingBar.rating = if (order.isRated) order.overallRating?.toFloat() ?: 0f else 0f
        ratingBar.setIsIndicator(order.isRated)
    }
}
