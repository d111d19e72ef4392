package app.checkout.address

import android.app.Activity
import android.view.View
import app.db.dao.LocationManager
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

internal class GenericErrorRetryClickListener(private val view: GenericErrorView) : (View) -> Unit {
	override fun invoke(it: View) {
		// The cast throws if findActivity does not return an Activity. Retry restarts LocationManager
		// with that Activity.
		val activity = FragmentComponentManager.findActivity(view.context) as Activity
		LocationManager.getInstance(view.context).start(activity)
	}
}
