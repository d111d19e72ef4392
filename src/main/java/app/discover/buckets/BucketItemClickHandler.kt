/*
 * Handles a tap on an entry in the bucket list by opening the matching detail. Item entries go to
 * the item screen through AppHelpers.openItem, and store entries open a StoreInfoDialog. Each tap
 * first checks for a network connection, and when there is none it only shows a short toast and
 * opens nothing.
 */
package app.discover.buckets

import adapters.DelegateAdapter
import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import delegates.ItemDelegate
import app.navigation.AppHelpers
import items.ItemViewData
import storeinfo.StoreInfoDialog
import util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class BucketItemClickHandler(private val activity: BrowseBucketActivity) :
        Function4<View, DelegateAdapter<ItemDelegate<*, *>>, ItemDelegate<*, *>, Int, Unit> {

    override fun invoke(v: View, _adapter: DelegateAdapter<ItemDelegate<*, *>>, item: ItemDelegate<*, *>, i: Int) {

        if (ViewUtils.isNetworkAvailable(activity)) {
            // Delegates of any other type match neither branch, so the tap is ignored.
            when (item) {
                is ItemViewData -> {
                    // Both the item data and its itemId must be present; if either is null,
                    // nothing opens.
                    item.itemData?.let {
                        // enterFrom falls back to DISCOVER when the activity has none, and the
                        // bucket screen name and the activity's fillerType are passed along
                        // unchanged.
                        it.information.itemId?.let { itemId ->

                            AppHelpers.openItem(
                                activity,
                                itemId,
                                null,
                                activity.enterFrom ?: "DISCOVER",
                                null,
                                false,
                                false,
                                false,
                                "Screen_Discover_Bucket",
                                activity.fillerType,
                                0
                            )
                        }
                    }
                }
                is StoreListItem -> {
                    // A store entry with no store information does nothing. Otherwise a dialog is
                    // built on a new main-dispatcher scope, tagged with the bucket screen as its
                    // source, and shown at once.
                    item.store?.let {
                        StoreInfoDialog(
                            activity,
                            activity.displayType,
                            it,
                            CoroutineScope(Dispatchers.Main),
                            fromSource = "Screen_Discover_Bucket"
                        ).show()
                    }
                }
            }
        } else {
            // Offline taps get only this short toast and never navigate.
            Toast.makeText(
                activity,
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
