package app.checkout.address

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.app.tgtg.customview.GenericErrorView

/**
 * The confirm button of GoToSettingsClickListener: opens this app's page in the system settings,
 * where the location permission that can no longer be asked for is granted.
 */
internal class OpenSettingsAction(private val view: GenericErrorView) : () -> Unit {
    override fun invoke() {
        val context = view.context
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
