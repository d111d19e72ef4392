package browser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.app.tgtg.activities.webview.WebViewActivity

/**
 * The in-app browser's chrome client: a page's file input opens the system picker; the picked
 * file reaches the page through WebViewActivity.onActivityResult.
 */
class AppWebChromeClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>?>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // A chooser still open answers nothing before the new one starts.
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = filePathCallback
        activity.picturePath = null
        val intent = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        return try {
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE)
            true
        } catch (e: ActivityNotFoundException) {
            activity.filePathCallback = null
            false
        }
    }

    companion object {
        const val REQUEST_FILE = 1300
    }
}
