/*
 * Serves the success screen's saved-state values, namely mode, destinations and sharing URL, and
 * holds observable events that the activity subscribes to. It also sends the sharing analytics
 * event. The activity sets shareHelper and callbackManager in onCreate and nulls them in
 * onDestroy.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import social.ActivityResultCallbacks as CallbackManager
import events.ObservableValue
import share.SharingHelper
import util.ArrayUtils

class PurchaseSuccessViewModel(var savedStateHandle: SavedStateHandle) : ViewModel() {
    var shareHelper: SharingHelper? = null
    var callbackManager: CallbackManager? = null
    val analytics = Analytics.instance
    var dismissEvent = ObservableValue<Boolean>()
    var navigationIntent = ObservableValue<Intent>()
    var finishEvent = ObservableValue<Boolean>()
    var shareEvent = ObservableValue<Boolean>()
    /** Whether a share in progress should show the loading indicator. */
    var showLoading = ObservableValue<Boolean>()

    /**
     * Returns the saved DESTINATIONS list, or a new ["Nothing"] list when the key is absent, so
     * the result is empty only if an empty list was saved.
     */
    fun getDestinations(): ArrayList<String> {
        val arrayList =
            savedStateHandle.get<ArrayList<String>>("DESTINATIONS")
        if (arrayList == null) {
            return ArrayUtils.toArrayList(
                arrayOf("Nothing")
            )
        }
        return arrayList
    }

    fun isManufacture(): Boolean {
        val value =
            savedStateHandle.get<Boolean>("IS_MANUFACTURE")
        // A missing IS_MANUFACTURE entry counts as false.
        return value ?: false
    }

    /**
     * Type is always Post_Purchase, and Media may be null when no name is given.
     */
    fun trackSharingInitiated(str: String?) {
        val hashMap = HashMap<String, String?>()
        hashMap["Type"] = "Post_Purchase"
        hashMap["Media"] = str
        analytics.trackEvent(
            AnalyticsEvent.CORE_SHARING_INITIATED,
            hashMap
        )
    }

    /**
     * Null when no SHARING_URL was saved.
     */
    fun getSharingUrl(): String? {
        return savedStateHandle.get<String>("SHARING_URL")
    }
}
