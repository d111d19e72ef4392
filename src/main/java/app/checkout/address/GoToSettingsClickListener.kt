/*
 * Shows a confirmation popup, over the activity found from the error view's context, that offers
 * to open settings; its positive button runs the settings action for that same view.
 */
package app.checkout.address

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

internal class GoToSettingsClickListener(private val view: GenericErrorView) : (View) -> Unit {
	override fun invoke(it: View) {
		// The cast throws ClassCastException if findActivity does not return an Activity.
		val activity = FragmentComponentManager.findActivity(view.context) as Activity
		val builder = ConfirmPopupBuilder(activity)
		builder.setTitle(R.string.generic_error_view_alert_go_to_settings_title)
		builder.setDescription(R.string.generic_error_view_alert_go_to_settings_description)
		builder.setPositiveText(R.string.generic_error_view_alert_go_to_settings_positive_btn)
		// The action is stored on the builder and runs only when the positive button is pressed;
		// the negative button gets no action here.
		builder.positiveAction = OpenSettingsAction(view)
		builder.setNegativeText(R.string.generic_error_view_alert_go_to_settings_negative_btn)
		builder.allCaps = false
		builder.show()
	}
}
