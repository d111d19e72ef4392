/*
 * Shows one store in a supermarket card. `init` inflates the layout directly into this
 * LinearLayout. `setItem` keeps the StoreInformation for `getItem`, then fills the name, branch,
 * images, distance and accessibility description. Child views are looked up by id on every call
 * rather than cached.
 */
package discover.view

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import config.FeatureFlags
import util.ViewUtils

class SupermarketItemView(context: Context) : LinearLayout(context, null, 0) {

    private var storeInformation: StoreInformation? = null

    init {
        inflate(context, R.layout.discover_supermarket_view, this)
    }

    fun setItem(storeInformation: StoreInformation?) {
        // The value is stored before the cast below, so `getItem` returns it even if that cast
        // then fails on null.
        this.storeInformation = storeInformation
        // This cast makes the parameter non-null for the rest of the method; a null argument
        // throws here.
        storeInformation as StoreInformation

        // Unlike the filled discover card, an empty name or branch uses GONE and gives up its
        // space.
        if (ViewUtils.isEmptyOrNull(storeInformation.storeName)) {
            findViewById<TextView>(R.id.storeName).visibility = GONE
        } else {
            findViewById<TextView>(R.id.storeName).text = storeInformation.storeName
            findViewById<TextView>(R.id.storeName).visibility = VISIBLE
        }

        if (ViewUtils.isEmptyOrNull(storeInformation.branch)) {
            findViewById<TextView>(R.id.branchName).visibility = GONE
        } else {
            findViewById<TextView>(R.id.branchName).text = storeInformation.branch
            findViewById<TextView>(R.id.branchName).visibility = VISIBLE
        }

        // An empty URL clears the image to transparent; otherwise the image loads through the
        // hosting Activity resolved from the context.
        if (ViewUtils.isEmptyOrNull(storeInformation.coverImage.currentUrl))
            findViewById<ImageView>(R.id.storeCoverImage).setImageResource(android.R.color.transparent)
        else
            ViewUtils.loadImage(dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity, storeInformation.coverImage.currentUrl, findViewById<ImageView>(R.id.storeCoverImage))

        if (ViewUtils.isEmptyOrNull(storeInformation.logoPicture.currentUrl))
            findViewById<ImageView>(R.id.ivStoreLogo).setImageResource(android.R.color.transparent)
        else
            ViewUtils.loadImage(dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity, storeInformation.logoPicture.currentUrl, findViewById<ImageView>(R.id.ivStoreLogo))

        // The distance is always shown, including 0.
        findViewById<TextView>(R.id.distance).text = FeatureFlags.formatDistance(storeInformation.distance)

        findViewById<CardView>(R.id.clContainer)?.let {
            // `orEmpty` turns a missing branch into an empty segment between the "... "
            // separators.
            it.contentDescription = "${storeInformation.storeName}... ${storeInformation.branch.orEmpty()}... ${FeatureFlags.formatDistance(
                    storeInformation.distance
                )}... "
        }

    }

    /**
     * Returns the last value passed to `setItem`, which may be null.
     */
    fun getItem(): StoreInformation? = storeInformation

}
