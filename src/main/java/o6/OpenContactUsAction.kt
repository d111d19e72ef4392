/*
 * Opens the contact-us screen preset to a general consumer question and asks for a result under
 * request code 1000.
 */
package o6

import app.contactus.ContactUsEntryData
import app.contactus.ContactUsEntryType
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class OpenContactUsAction(
    private val activity: EditDataActivity
) : Function0<Unit>{
    override fun invoke() {
        val contactUsData = ContactUsEntryData(entryType = ContactUsEntryType.CONSUMER_GENERAL_QUESTION)
        val intent = Intent(activity, ContactUsActivity::class.java)
        intent.putExtra("entryData", contactUsData)
        activity.startActivityForResult(intent, 1000)
        // This runs right after the activity starts, so the slide animations replace the default
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
