package app.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import app.contactus.ContactUsEntryData
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Opens [ContactUsActivity] for the order shown in the row.
 */
class ContactUsClickHandler(
    private val button: Button,
    private val holder: OrderRowView,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The cast throws ClassCastException if findActivity returns something other than an Activity.
        val activity = FragmentComponentManager.findActivity(button.context) as Activity
        // Built from holder.order at click time, so it carries the order shown when tapped.
        val entryData = ContactUsEntryData(holder.order)
        val intent = Intent(activity, ContactUsActivity::class.java)
        intent.putExtra("entryData", entryData)
        // The result comes back under request code 1000.
        activity.startActivityForResult(intent, 1000)
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
