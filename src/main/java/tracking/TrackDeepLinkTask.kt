package tracking

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Follows a tracking link (the request records the click) to the address it redirects to, then
 * hands that address (or the link itself when it does not redirect) to the home screen and closes
 * the tracking screen. Runs off the main thread.
 */
class TrackDeepLinkTask(private val link: String, private val activity: Activity) : Runnable {

    override fun run() {
        val target = try {
            resolve(link)
        } catch (e: IOException) {
            null
        }
        activity.runOnUiThread {
            // The home screen reads the link (the redirect's target, else the link itself) and
            // opens what it names; it comes back to the front as the one home screen.
            val home = Intent(Intent.ACTION_VIEW, Uri.parse(target ?: link)).setClassName(activity, HOME_SCREEN_CLASS)
            activity.startActivity(home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            activity.finish()
        }
    }

    /** The redirect target of the link, or null when the link does not redirect. */
    private fun resolve(link: String): String? {
        val connection = URL(link).openConnection() as HttpURLConnection
        try {
            connection.instanceFollowRedirects = false
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val code = connection.responseCode
            return if (code in 300..399) connection.getHeaderField("Location")?.takeIf { it != link } else null
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
        const val HOME_SCREEN_CLASS = "com.app.tgtg.activities.main.MainActivity"
    }
}
