package app.checkout.address

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import app.settings.AppSettings2
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Asks for the fine location permission from the activity that shows the error view, and records
 * that it was asked ("hasAskedForLocation"), which GenericErrorView reads to send the user to
 * settings once the permission can no longer be asked for.
 */
internal class LocationPermissionRequestAction(private val view: GenericErrorView) : (View) -> Unit {
	override fun invoke(it: View) {
		val activity = FragmentComponentManager.findActivity(view.context) as Activity
		AppSettings2.appsettings.edit().putBoolean("hasAskedForLocation", true).apply()
		ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
	}

	companion object {
		const val LOCATION_REQUEST_CODE = 1
	}
}
