/*
 * Shows one web page in a WebView set up from intent extras, and handles back navigation and
 * file-chooser results for that page. onCreate reads the URL, title, destination, zoom and
 * cookie-clearing extras into fields and the view model. It then wires the WebView to the loading
 * view, the client classes and a JavaScript bridge, and loads the URL. Page scripts can call the
 * bridge to close the screen, setting a result first for one destination. onActivityResult
 * completes any pending filePathCallback and then clears it.
 */
package com.app.tgtg.activities.webview

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import base.BaseActivity
import browser.AppWebChromeClient
import browser.AppWebViewClient
import browser.WebViewModel
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.WebView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import logging.AppLogger
import app.navigation.AppHelpers
import util.ViewUtils

class WebViewActivity : BaseActivity() {
  
  /**
   * Pending web file-chooser callback. onActivityResult hands it the picked Uri array or null,
   * then resets it to null so it is completed once.
   */
  var filePathCallback: ValueCallback<Array<Uri>?>? = null
  /**
   * Fallback result used when the returned intent has no data Uri. It is passed to Uri.parse as it
   * stands.
   */
  var picturePath: String? = null
  var clearCookies = false
  var allowZoom = false
  val viewModel: WebViewModel by viewModels()
  var initialized = true

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A non-OK result gives null. An OK result with a data Uri gives that Uri. An OK result
    // without one falls back to picturePath, or to null if picturePath is unset.
    val results: Array<Uri>? = if (resultCode == Activity.RESULT_OK) {
      if (data == null || data.data == null) {
        if (picturePath != null) {
          arrayOf(Uri.parse(picturePath))
        } else {
          null
        }
      } else {
        data.dataString?.let { arrayOf(Uri.parse(it)) }
      }
    } else {
      null
    }
    // Null is delivered on cancel too, so the page's chooser request is always answered.
    filePathCallback?.onReceiveValue(results)
    filePathCallback = null
  }

  override fun onBackPressed() {
   
    // Back first walks the page's history, and leaves the screen only when no history is left.
    if (findViewById<WebView>(R.id.webView).canGoBack()) {
      findViewById<WebView>(R.id.webView).goBack()
      
    }
    else {
     
      // When this activity is the only one in its task, an exit dialog is shown instead of
      // finishing.
      if (isTaskRoot) {
        AppHelpers.showExitDialog(this)
      } else {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.webview_container_template)
    ViewUtils.setStatusBarColor(window, this, R.color.background_beige)

    // Without a URL extra, an error toast is shown and the back logic runs.
    if (intent.getStringExtra("URL") != null) {
      val url = intent.getStringExtra("URL")!!
        viewModel.url = url
        if (!url.contains("webview=1")) {
          viewModel.url = Uri.parse(url).buildUpon().appendQueryParameter("webview", "1")
            .build().toString()
        }
    } else {
      Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
      onBackPressed()
    }
    if (intent.hasExtra("TITLE")) {
      // A title of 0 means no title, and that is the value checked before setting the toolbar
      // text.
      viewModel.titleRes = intent.getIntExtra("TITLE", 0)
    }
    if (intent.hasExtra("DESTINATION")) {
      viewModel.destination = intent.getStringExtra("DESTINATION")
    }
    
    val partnerLogin = intent.getBooleanExtra("PARTNER_LOGIN", false)
    if (partnerLogin) {
      Analytics.instance.trackScreen(AnalyticsEvent.SCREEN_MYSTORE_LOGIN)
    }
    
    if (intent.hasExtra("ALLOW_ZOOM")) {
      allowZoom = intent.getBooleanExtra("ALLOW_ZOOM", false)
    }
    
    clearCookies = intent.getBooleanExtra("CLEAR_COOKIES", false)
    
    findViewById<ImageButton>(R.id.ivToolbarBack).setOnClickListener {
      onBackPressed()
    }
    // The loading view starts hidden and is handed to the WebView as its progress view.
    findViewById<TGTGLoadingView>(R.id.loadingAnimation).visibility = View.GONE
    findViewById<WebView>(R.id.webView).progressView = findViewById<TGTGLoadingView>(R.id.loadingAnimation)
    findViewById<WebView>(R.id.webView).activity = this
    findViewById<WebView>(R.id.webView).setWebViewClient(AppWebViewClient(this))
    findViewById<WebView>(R.id.webView).setWebChromeClient(AppWebChromeClient(this))
    
    findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
    if (allowZoom) {
      findViewById<WebView>(R.id.webView).settings.builtInZoomControls = true
      findViewById<WebView>(R.id.webView).settings.setSupportZoom(true)
    }
    // Page scripts reach the bridge through the global name "Android", as in
    // Android.submitBtnClicked().
    findViewById<WebView>(R.id.webView).addJavascriptInterface(JsInterface(), "Android")
    if (viewModel.titleRes != 0) {
      findViewById<TextView>(R.id.tvToolbarTitle).setText(viewModel.titleRes!!)
    }
    // Cache, history and all cookies are cleared before the URL loads. flush persists the cookie
    // removal.
    if (clearCookies) {
      findViewById<WebView>(R.id.webView).clearCache(true)
      findViewById<WebView>(R.id.webView).clearHistory()
      CookieManager.getInstance().removeAllCookies(null)
      CookieManager.getInstance().flush()
    }
    AppLogger.logger.log("setupView   URL = ${viewModel.url}")
    viewModel.url?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    
    onContentReady()
  }

  /**
   * Back key presses are routed to onBackPressed so web history is walked first. Returning true
   * consumes the key.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if ((event != null) && (event.action == KeyEvent.ACTION_DOWN) &&
            (keyCode == KeyEvent.KEYCODE_BACK)) {
      onBackPressed()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }
  
  companion object {
    const val DEFAULT_RESULT = 0
    @JvmStatic
    @Throws(IOException::class)
    fun createImageFile(activity: WebViewActivity): File {
      // The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp and "_". createTempFile adds a unique
      // part and ".jpg" in the public Pictures directory, and throws IOException if the file
      // cannot be made.
      val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
      val imageFileName = "JPEG_" + timeStamp + "_"
      val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
      return File.createTempFile(imageFileName, ".jpg", storageDir)
    }
  }

  inner class JsInterface {
    
    @JavascriptInterface
    fun submitBtnClicked() {
      // Result code 1267 is set only for the "storesignup" destination. Every call closes or walks
      // back.
      if (viewModel.destination == "storesignup") {
        setResult(1267)
      }
      runOnUiThread { onBackPressed() }
    }
  }

}
