package com.adyen.checkout.card

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import morestuff.MoreStuffFragment

/**
 * App click listener that the More tab imports from this package (it is not part of the payment
 * library). Kind 7, the profile item, opens the account details.
 */
class FragmentActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            7 -> {
                val activity = (target as MoreStuffFragment).requireActivity()
                activity.startActivity(Intent(activity, AccountDetailsActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
