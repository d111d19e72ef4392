/*
 * A list delegate for the recommendation card in a browsable bucket. It fills the card's
 * description and wires its edit button to open the recommendation screen. layoutId and getType
 * tie it to its RecyclerView row.
 */
package app.discover.buckets

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import delegates.ItemDelegate
import app.navigation.AppHelpers

class RecommendationBucketItem(
        val description: String
) : ItemDelegate<RecommendationBucketItem, RecommendationBucketItem.RecommendationViewHolder>() {


    class RecommendationViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun bindViewHolder(itemViewHolder: RecommendationViewHolder, payloads: List<*>) {
        /**
         * Selection state is copied from the delegate on every bind, so a reused row never keeps
         * another entry's state.
         */
        itemViewHolder.itemView.isSelected = isSelected
        itemViewHolder.itemView.apply {

            // Description section
            findViewById<TextView>(R.id.description).text = description

            val button = findViewById<Button>(R.id.btnEdit)

            // A new OpenRecommendationClick is built on each bind and tied to the current holder,
            // so it launches from that view's activity.
            AppHelpers.setOnClickAction(button, OpenRecommendationClick(itemViewHolder))
        }
    }

    override fun createViewHolder(view: View) =
            RecommendationViewHolder(
                    view
            )

    override fun layoutId() = R.layout.discover_browsable_bucket_recommendation_card
    /**
     * The view type is a resource id, which the adapter uses to tell these rows apart from other
     * cards.
     */
    override fun getType() = R.id.discover_recommendation_browsable_bucket
}
