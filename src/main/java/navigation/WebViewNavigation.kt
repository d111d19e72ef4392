package navigation

import android.app.Activity
import app.navigation.AppHelpers

/** Opens [url] in the in-app web view titled [title], tracked as [trackingInfo]. */
fun Activity.openInWebView(trackingInfo: String, isTOS: Boolean, url: String, title: Int) =
    AppHelpers.openInWebView(this, trackingInfo, url, title, isTOS)
