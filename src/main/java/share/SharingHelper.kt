package share

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import util.ViewUtils

/** Builds the share buttons and share intents of the purchase-success screen. */
class SharingHelper(val context: Context) {

    /** Whether an app with this package name is installed. */
    fun isAppInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** A square image button carrying [tag], drawn with [drawableRes]. */
    fun createShareButton(tag: SharingButtonTag, drawableRes: Int): Button {
        val size = ViewUtils.dpToPx(48)
        return Button(context).apply {
            this.tag = tag
            background = ContextCompat.getDrawable(context, drawableRes)
            contentDescription = tag.name
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                marginStart = ViewUtils.dpToPx(8)
                marginEnd = ViewUtils.dpToPx(8)
            }
        }
    }

    /** A chooser for sharing [url] as text with any app. */
    fun createShareIntent(url: String): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        return Intent.createChooser(send, null)
    }

    /** The android.resource URI of one of the app's drawables, for sharing it as an image. */
    fun getUriForResource(resId: Int): Uri {
        val res = context.resources
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(res.getResourcePackageName(resId))
            .appendPath(res.getResourceTypeName(resId))
            .appendPath(res.getResourceEntryName(resId))
            .build()
    }
}
