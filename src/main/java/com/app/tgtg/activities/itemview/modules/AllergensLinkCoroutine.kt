/*
 * Chooses how to show allergen details for an item. For a manufacturer store, it checks the
 * network first, then opens the manufacturer's food-info URL in a web view and logs a screen
 * event. For any other store, it asks the description view to show its allergens popup.
 */
package com.app.tgtg.activities.itemview.modules

import android.app.Activity
import android.webkit.URLUtil
import android.widget.Toast
import app.navigation.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import util.ViewUtils
import analytics.Analytics
import analytics.AnalyticsEvent

// Manufacturer items open the allergen page in a web view; other items show the allergens in the view itself.
suspend fun allergensLinkCoroutine(item: Item, view: DescriptionModuleView) {
    if (item.store.isManufacturer) {
        val networkStatusChecker = view.context
        if (ViewUtils.isNetworkAvailable(networkStatusChecker)) {
            // The link is read from the view's own item, not from the item parameter, so both need
            // to refer to the same item. A null or invalid URL makes the function do nothing at
            // all.
            val manufacturerLink = view.item?.information?.manufacturerInformation?.foodInfoUrl
            if (URLUtil.isValidUrl(manufacturerLink)) {
                AppHelpers.openInWebView(
                    view.context as Activity, "allergensManufacturer", manufacturerLink, R.string.item_view_description_tab_text, true)
                Analytics.instance.track(AnalyticsEvent.SCREEN_MANUFACTURERS_ALLERGENS,
                    "Source",
                    "Item_View")
            }
        } else {
            // Being offline is reported only for manufacturer items; non-manufacturer items skip
            // the network check.
            Toast.makeText(view.context, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
        }
    } else {
        view.showAllergensPopup(view)
    }
}
