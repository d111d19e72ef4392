/*
 * A list delegate for a plain text card in a browsable bucket. It shows a description and, when
 * one is given, an icon drawable.
 */
package app.discover.buckets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import delegates.ItemDelegate

class TextBucketItem(
    val description: String,
    @DrawableRes val iconRes: Int
) : ItemDelegate<TextBucketItem, TextBucketItem.TextBucketViewHolder>() {


    class TextBucketViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun bindViewHolder(itemViewHolder: TextBucketViewHolder, payloads: List<*>) {
        /**
         * Selection state is copied on every bind, as in the other bucket delegates.
         */
        itemViewHolder.itemView.isSelected = isSelected
        itemViewHolder.itemView.apply {
            // Description section
            findViewById<TextView>(R.id.description).text = description

            // A negative iconRes such as -1 means no icon. setImageResource is then skipped, and
            // the ImageView keeps whatever image it already had, either from the layout or from a
            // previous bind.
            if (iconRes > -1) {
                findViewById<ImageView>(R.id.icon).setImageResource(iconRes)
            }
        }
    }

    override fun createViewHolder(view: View) =
        TextBucketViewHolder(
            view
        )

    /**
     * Row layout and view type id the adapter uses for these text cards.
     */
    override fun layoutId() = R.layout.discover_browsable_bucket_card
    override fun getType() = R.id.discover_browsable_bucket
}
