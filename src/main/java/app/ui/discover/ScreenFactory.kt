/*
 * Shows a web page inside a home-screen tab. A factory method stores the URL in the fragment's
 * arguments, and onCreateView inflates the view. onViewCreated then configures the WebView, wires
 * the loading indicator to page events and loads the stored URL.
 */
package app.ui.discover

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import databinding.MyStoreWebScreenBinding

/**
 * The My Store tab for business accounts: the store's web page, loaded from the URL it was
 * created with ([createWebScreen]). Links open inside the same view.
 */
class ScreenFactory : ContentFragment() {

    /**
     * Set in onCreateView; reading it before then throws, so onViewCreated and the page callbacks
     * rely on that order.
     */
    lateinit var binding: MyStoreWebScreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyStoreWebScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        // The loading animation is shown when each page load starts and hidden when it finishes,
        // for the first URL and for every later navigation alike.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.loadingAnimation.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.loadingAnimation.visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }
        // With no arguments or a null URL stored, nothing is loaded.
        arguments?.getString(ARG_URL)?.let { binding.webView.loadUrl(it) }
    }

    companion object {
        private const val ARG_URL = "URL"

        @JvmStatic
        fun createWebScreen(url: String?): ScreenFactory = ScreenFactory().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }

        /**
         * Identical to createWebScreen; both store the URL under ARG_URL.
         */
        @JvmStatic
        fun createMyStore(url: String?): ScreenFactory = createWebScreen(url)
    }
}
