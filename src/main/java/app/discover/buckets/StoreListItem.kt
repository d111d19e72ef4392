/*
 * A list delegate for one store row in a bucket. On bind it loads the store's cover and logo
 * images and shows the name and branch only when they have text. It also writes the formatted
 * distance and an accessibility description built from the same values. When the store is null,
 * only the selection state is set.
 */
package app.discover.buckets

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import config.FeatureFlags
import delegates.ItemDelegate
import util.ViewUtils

class StoreListItem(
    val store: StoreInformation?
) : ItemDelegate<StoreListItem, StoreListItem.StoreViewHolder>() {


    class StoreViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun bindViewHolder(itemViewHolder: StoreViewHolder, payloads: List<*>) {
        itemViewHolder.itemView.isSelected = isSelected
        /**
         * With no store, only the selection state is updated; images and texts stay as they were
         * last bound.
         */
        val store = store ?: return
        val coverImg = store.coverImage.currentUrl

        /**
         * Each image view is cleared before its new URL loads because holders are reused for other
         * stores.
         */
        itemViewHolder.itemView.apply {
            // STORE COVER IMAGE
            ViewUtils.clearImage(findViewById<ImageView>(R.id.storeCoverImage))
            // The row's context has to be an Activity for this cast to hold.
            ViewUtils.loadImage(
                context as Activity,
                coverImg,
                findViewById<ImageView>(R.id.storeCoverImage)
            )

        }

        val logoImg = store.logoPicture.currentUrl
        itemViewHolder.itemView.apply {

            // STORE LOGO IMAGE
            ViewUtils.clearImage(findViewById<ImageView>(R.id.ivStoreLogo))
            ViewUtils.loadImage(
                findViewById<ImageView>(R.id.ivStoreLogo).context as Activity,
                logoImg,
                findViewById<ImageView>(R.id.ivStoreLogo)
            )
        }

        // Store name section
        if (ViewUtils.isEmptyOrNull(store.storeName))
            itemViewHolder.itemView.findViewById<TextView>(R.id.storeName).visibility = View.GONE
        else {
            itemViewHolder.itemView.findViewById<TextView>(R.id.storeName).text = store.storeName
            // Visibility is set back to VISIBLE explicitly because a reused row may have been
            // hidden for an earlier store without a name; the branch below follows the same rule.
            itemViewHolder.itemView.findViewById<TextView>(R.id.storeName).visibility =
                    View.VISIBLE
        }

        // branch section
        if (ViewUtils.isEmptyOrNull(store.branch))
            itemViewHolder.itemView.findViewById<TextView>(R.id.branchName).visibility = View.GONE
        else {
            itemViewHolder.itemView.findViewById<TextView>(R.id.branchName).text = store.branch
            itemViewHolder.itemView.findViewById<TextView>(R.id.branchName).visibility =
                    View.VISIBLE
        }
        /**
         * The distance text comes from FeatureFlags.formatDistance. The same call feeds the
         * accessibility text set next, which joins name, branch and distance with "... ". For
         * example, name Shop, branch North and distance text d give "Shop... North... d... ".
         */
        itemViewHolder.itemView.findViewById<TextView>(R.id.distance).text =
            FeatureFlags.formatDistance(
                store.distance
            )


        // TODO Check if this is the best way to provide content description
        itemViewHolder.itemView.contentDescription =
            "${store.storeName}... ${store.branch}... ${FeatureFlags.formatDistance(
                store.distance
            )}... "
    }

    override fun createViewHolder(view: View) =
        StoreViewHolder(
            view
        )

    /**
     * Row layout and view type id the adapter uses for store rows.
     */
    override fun layoutId() = R.layout.supermarket_list_item_view
    override fun getType() = R.id.browse_supermarket_list_item
}
