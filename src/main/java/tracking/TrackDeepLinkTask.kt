package tracking

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Follows a tracking link (the request records the click) to the address it redirects to, then
 * opens that address in this app and closes the tracking screen. Runs off the main thread.
 */
class TrackDeepLinkTask(private val link: String, private val activity: Activity) : Runnable {

    override fun run() {
        val target = try {
            resolve(link)
        } catch (e: IOException) {
            null
        }
        activity.runOnUiThread {
            if (target != null) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(activity.packageName))
                } catch (e: ActivityNotFoundException) {
                    // No screen of the app handles the target.
                }
            }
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
    }
}
