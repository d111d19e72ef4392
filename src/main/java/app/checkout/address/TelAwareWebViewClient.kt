/*
 * Keeps every navigation inside the custom web view and intercepts tel: links. On a device with
 * telephony, a tel: link opens the dialer through the view's activity and reloads the page.
 * Without telephony, a support popup gets the number after the four-character scheme prefix. Page
 * start and finish toggle the progress view and call the loading callback's confirm and dismiss
 * methods, and loading errors are dropped.
 */
package app.checkout.address

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView

class TelAwareWebViewClient(private val webView: WebView) : WebViewClient() {

	/**
	 * Request-based hook that follows the same steps as the string overload below.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
		val url = request.url
		if (url.toString().startsWith("tel:")) {
			if (!webView.getContext().packageManager.hasSystemFeature("android.hardware.telephony")) {
				// For tel:+123 the popup receives +123.
				WebView.showSupportPopup(webView, url.toString().substring(4))
			} else {
				// The activity is asserted non-null, so a view without one throws here.
				webView.activity!!.startActivity(Intent(Intent.ACTION_DIAL, url))
				view.reload()
			}
			return true
		} else {
			// Returning true after loading manually stops the WebView from also handling the
			// navigation itself.
			view.loadUrl(url.toString())
			return true
		}
	}

	override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
		if (url.startsWith("tel:")) {
			if (!webView.getContext().packageManager.hasSystemFeature("android.hardware.telephony")) {
				WebView.showSupportPopup(webView, url.substring(4))
			} else {
				webView.activity!!.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
				view.reload()
			}
			return true
		} else {
			view.loadUrl(url)
			return true
		}
	}

	override fun onPageStarted(view: android.webkit.WebView, url: String, favIco: Bitmap?) {
		webView.progressView?.visibility = View.VISIBLE

		super.onPageStarted(view, url, favIco)

		webView.loadingCallback?.onConfirm()
	}

	override fun onPageFinished(view: android.webkit.WebView, url: String) {
		webView.progressView?.visibility = View.GONE

		super.onPageFinished(view, url)

		webView.loadingCallback?.onDismiss()
	}

	// Loading errors are ignored.
	override fun onReceivedError(view: android.webkit.WebView, errorCode: Int, description: String, failingUrl: String) {
	}

	@TargetApi(Build.VERSION_CODES.M)
	override fun onReceivedError(view: android.webkit.WebView, request: WebResourceRequest, error: WebResourceError) {
	}
}
