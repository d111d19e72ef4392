/*
 * Sets up a WebView with DOM storage, JavaScript and file access turned on and a wide,
 * overview-scaled viewport. Page handling goes through a TelAwareWebViewClient that is given this
 * view. The companion builds a support call popup whose text embeds a phone number, and shows it
 * only while the view's activity is present and not finishing.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R
import app.checkout.address.ConfirmPopupBuilder
import app.checkout.address.SelectionListener
import app.checkout.address.TelAwareWebViewClient

/**
 * The non-null assertion throws if context is null.
 */
class WebView(context: Context?, attrs: AttributeSet?) : android.webkit.WebView(context!!, attrs) {
    var activity: Activity? = null
    var progressView: TGTGLoadingView? = null
    /**
     * Renaming the generated setter avoids a JVM signature clash with the explicit
     * setLoadingCallback method below.
     */
    @set:JvmName("loadingCallbackValue")
    var loadingCallback: SelectionListener? = null

    init {
        with(settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        webViewClient = TelAwareWebViewClient(this)
    }

    fun setLoadingCallback(webViewLoadingCallback: SelectionListener) {
        loadingCallback = webViewLoadingCallback
    }

    companion object {
        @JvmStatic
        fun showSupportPopup(view: WebView, tel: String) {
            val popup = ConfirmPopupBuilder(view.activity)
            popup.setTitle(R.string.mystore_support_popup_header)
            popup.description =
                view.resources.getString(R.string.mystore_support_popup_content).format(
                    tel
                )
            popup.iconRes = R.drawable.ic_call_24px
            val activity = view.activity
            // The popup is built either way but is shown only when an activity is attached and not
            // finishing.
            if (activity != null && !activity.isFinishing) {
                popup.show()
            }
        }
    }
}
