package morestuff

import analytics.AnalyticsEvent
import android.view.View
import app.navigation.AppHelpers
import com.app.tgtg.R
import util.ViewUtils

/**
 * Opens the blog at url in the web view (kind 0, the only kind); offline it shows the connection
 * error instead.
 */
class BlogClickListener(private val fragment: MoreStuffFragment, private val url: String?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()
        if (ViewUtils.isNetworkAvailable(activity)) {
            fragment.viewModel.eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_BLOG)
            AppHelpers.openInWebView(activity, "blog", url, R.string.webview_blog_title, false)
        } else {
            fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }
}
