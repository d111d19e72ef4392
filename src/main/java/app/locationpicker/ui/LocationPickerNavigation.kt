package app.locationpicker.ui

import android.app.Activity
import android.content.Intent

/**
 * What the location picker hands back to the screen that opened it once a location is saved:
 * RESULT_OK, with "PROMPT" telling whether that screen should prompt the user next.
 */
class LocationPickerNavigation {
    fun promptAfterSelect(activity: Activity) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("PROMPT", true))
    }

    fun locationSelected(activity: Activity) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("PROMPT", false))
    }
}
