package accountmenu

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity

/** Starts one screen from the account menu with the forward slide. */
private fun Activity.openFromMenu(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}

/** Account menu: the profile. */
class MyProfileClick(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) = activity.openFromMenu(Intent(activity, ProfileActivity::class.java))
}

/** Account menu: the saved payment methods and vouchers. */
class PaymentMethodsClick(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) = activity.openFromMenu(Intent(activity, PaymentDetailActivity::class.java))
}

/** Account menu: the food and pickup preferences. */
class RecommendationsClick(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) = activity.openFromMenu(Intent(activity, RecommendationActivity::class.java))
}
