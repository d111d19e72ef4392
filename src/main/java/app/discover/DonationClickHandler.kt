package app.discover

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import base.BaseActivity
import com.app.tgtg.activities.donations.DonationActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Handles clicks on a donation row, which starts [DonationActivity].
 */
class DonationClickHandler(private val holder: DonationView) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The cast throws ClassCastException if FragmentComponentManager.findActivity returns something other than a BaseActivity.
        val base = FragmentComponentManager.findActivity(holder.context) as BaseActivity
        val intent = Intent(base, DonationActivity::class.java)
        // Reads holder.bucket at click time, so the donation shown when tapped is sent.
        intent.putExtra("donation", holder.bucket.donation)
        base.startActivity(intent)
        // Must follow startActivity for the slide to apply to this transition.
        base.overridePendingTransition(R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
