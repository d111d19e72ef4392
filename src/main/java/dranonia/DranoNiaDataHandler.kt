/*
 * Fills the impact screen from a saved-CO2e response. It hides the controller and shows the
 * content in place of the error view. It then writes the value back into the settings' impact
 * record and sets formatted text for the total and for each everyday equivalent. The total
 * switches between pounds and kilograms according to a feature flag. The hot-shower time picks one
 * of three layouts depending on whether its hour part or its minute part is zero.
 */
package dranonia

import android.view.View
import config.FeatureFlags
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.model.remote.user.response.DranoNiaResponse as Co2eSavedResponse
import units.UnitConverter.toPounds as kilogramsToPounds
import app.settings.AppSettings2 as AppSettings
import java.text.NumberFormat

internal class DranoNiaDataHandler(
    private val activity: DranoNiaActivity
) : (Co2eSavedResponse) -> Unit {
    override fun invoke(data: Co2eSavedResponse) {
        activity.controller.hide()

        // Show the content and hide the error view
        with(activity.binding) {
            cvDranoNiaContent.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            // The toolbar action button appears only once data has arrived, together with the
            // content.
            toolbar.ibAction.visibility = View.VISIBLE
        }

        val co2eValue = data.dranoNiaValue
        // The impact object is read, its dranoNia updated, then assigned back through
        // AppSettings.impact.
        val impact = AppSettings.impact
        impact.dranoNia = co2eValue
        AppSettings.impact = impact

        // Only the displayed text is converted; the value stored in settings stays as received.
        // For example, 10 goes through kilogramsToPounds when imperial units are on, and is
        // otherwise printed as 10 with the kg string.
        activity.binding.bottomNav.dranoNiaTotalValue.text = if (FeatureFlags.usesImperialUnits()) {
            String.format(
                activity.getString(R.string.co2e_saved_lb_value),
                kilogramsToPounds(co2eValue)
            )
        } else {
            String.format(
                activity.getString(R.string.co2e_saved_kg_value),
                co2eValue
            )
        }

        with(activity.binding.savedElectricity) {
            // The visible text and its spoken description use separate strings filled with the
            // same value.
            valueView.text = String.format(
                activity.getString(R.string.co2e_saved_electricity_value),
                data.savedElectricity?.value
            )
            valueView.contentDescription = String.format(
                activity.getString(R.string.voice_over_co2e_saved_electricity_value),
                data.savedElectricity?.value
            )
        }

        with(activity.binding.savedPhoneCharges) {
            // NumberFormat.getInstance() follows the device locale, so 12345 may show as 12,345 in
            // English.
            valueView.text = NumberFormat.getInstance().format(data.savedSmartPhoneCharges?.value)
        }

        with(activity.binding.savedHotCoffee) {
            valueView.text = NumberFormat.getInstance().format(data.savedCupsOfCoffee?.value)
        }

        with(activity.binding.savedHotShowering) {
            // There are three cases. Zero hours shows minutes only, zero minutes shows hours only,
            // and anything else shows both. For example, 0 h 45 min gives the minutes form, 2 h 0
            // min the hours form, and 1 h 30 min both.
            if (data.savedHotShower?.valueHour == 0) {
                valueView.text = String.format(
                    activity.getString(R.string.co2e_saved_phone_charges_value_minutes),
                    data.savedHotShower?.valueMinute
                )
                // The plural string is used only above 1, so 1 minute and 0 minutes both take the
                // singular.
                valueView.contentDescription = String.format(
                    activity.getString(
                        if (data.savedHotShower?.valueMinute!! > 1) R.string.voice_over_minutes
                        else R.string.voice_over_minute
                    ), data.savedHotShower?.valueMinute
                )
            } else if (data.savedHotShower?.valueMinute == 0) {
                valueView.text = String.format(
                    activity.getString(R.string.co2e_saved_phone_charges_value_hours),
                    data.savedHotShower?.valueHour
                )
                // An hour count of 1 uses the singular hour string, and 2 or more use the plural.
                valueView.contentDescription = String.format(
                    activity.getString(
                        if (data.savedHotShower?.valueHour!! > 1) R.string.voice_over_hours
                        else R.string.voice_over_hour
                    ), data.savedHotShower?.valueHour
                )
            } else {
                // Both parts go into one format string, hours first and then minutes.
                valueView.text = String.format(
                    activity.getString(R.string.co2e_saved_phone_charges_value_hours_and_minutes),
                    data.savedHotShower?.valueHour,
                    data.savedHotShower?.valueMinute
                )
                // The hour and minute phrases are formatted separately and joined with a space.
                // For example, 2 h 1 min gives the plural hour phrase followed by the singular
                // minute phrase.
                valueView.contentDescription = "${
                    String.format(
                        activity.getString(
                            if (data.savedHotShower?.valueHour!! > 1) R.string.voice_over_hours
                            else R.string.voice_over_hour
                        ), data.savedHotShower?.valueHour
                    )
                } " +
                        String.format(
                            activity.getString(
                                if (data.savedHotShower?.valueMinute!! > 1
                                ) R.string.voice_over_minutes
                                else R.string.voice_over_minute
                            ), data.savedHotShower?.valueMinute
                        )
            }
        }
    }
}
