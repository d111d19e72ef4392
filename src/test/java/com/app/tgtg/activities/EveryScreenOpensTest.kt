package com.app.tgtg.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.testing.LoggedInStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Every activity of the manifest opens, with the extras its callers give, and shows its layout. */
@RunWith(RobolectricTestRunner::class)
class EveryScreenOpensTest {

    /** The extras each screen's callers give it. */
    private val extras = mapOf(
        "OrderActivity" to bundleOf("ORDERID" to "1"),
        "ManufacturerOrderActivity" to bundleOf("ORDERID" to "1"),
        "VoucherDetailActivity" to bundleOf("voucher_id" to "1"),
        "WebViewActivity" to bundleOf("DESTINATION" to "terms", "URL" to "https://example.test/terms", "TITLE" to 0),
    )

    /** Screens without a layout of their own: the deep-link relay (TrackDeepLinkActivity) hands its link on. */
    private val noLayout = setOf("TrackDeepLinkActivity", "FilterActivity")

    @Test
    fun everyManifestActivityShowsItsLayout() {
        LoggedInStandIn().use {
            val app = RuntimeEnvironment.getApplication()
            val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
            val failed = mutableListOf<String>()
            // The app's own screens; the libraries' (Google sign-in) come with their manifests.
            for (info in activities.filter { it.name.startsWith(app.packageName) }) {
                val intent = Intent().setComponent(ComponentName(app.packageName, info.name))
                extras[info.name.substringAfterLast('.')]?.let { intent.putExtras(it) }
                try {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(info.name) as Class<out Activity>
                    val activity = Robolectric.buildActivity(type, intent).setup().get()
                    shadowOf(Looper.getMainLooper()).idle()
                    val content = activity.findViewById<ViewGroup>(android.R.id.content)
                    if (!activity.isFinishing && content.childCount == 0 && info.name.substringAfterLast('.') !in noLayout) failed += "${info.name}: no layout"
                } catch (e: Throwable) {
                    failed += "${info.name}: $e"
                    e.printStackTrace()
                }
            }
            assertTrue(failed.joinToString("\n"), failed.isEmpty())
        }
    }
}
