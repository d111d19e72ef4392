package app.checkout.address

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.f_2

/**
 * Asks the user to confirm before opening settings. The negative button gets a label but no
 * action.
 */
internal class GoToSettingsClickListener(private val view: GenericErrorView) : (View) -> Unit {
	override fun invoke(it: View) {
		// The cast throws ClassCastException if f_2.b does not return an Activity.
		val activity = f_2.b(view.context) as Activity
		val builder = ConfirmPopupBuilder(activity)
		builder.title(R.string.generic_error_view_alert_go_to_settings_title)
		builder.description(R.string.generic_error_view_alert_go_to_settings_description)
		builder.positiveText(R.string.generic_error_view_alert_go_to_settings_positive_btn)
		builder.positiveAction = OpenSettingsAction(view)
		builder.negativeText(R.string.generic_error_view_alert_go_to_settings_negative_btn)
		builder.allCaps = false
		builder.show()
	}
}
