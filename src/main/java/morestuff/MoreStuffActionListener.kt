package morestuff

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity

/**
 * Clicks on the More tab's impact and store items; kind 0 opens the CO2e screen, kind 1 the store
 * sign-up.
 */
class MoreStuffActionListener(private val fragment: MoreStuffFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> activity.startActivity(Intent(activity, DranoNiaActivity::class.java))
            else -> {
                // MainActivity receives 710 and switches to store mode when the sign-up succeeds.
                activity.startActivityForResult(Intent(activity, StoreSignupActivity::class.java), 710)
            }
        }
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
