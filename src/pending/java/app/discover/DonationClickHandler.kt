package app.discover

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.BaseActivity
import com.app.tgtg.activities.donations.DonationActivity
import dagger.hilt.android.internal.managers.f_2

/**
 * Handles clicks on a donation row, which starts [DonationActivity].
 */
class DonationClickHandler(private val holder: DonationView) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The cast throws ClassCastException if f_2.b returns something other than a BaseActivity.
        val base = f_2.b(holder.context) as BaseActivity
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
