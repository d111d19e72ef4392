/*
 * Click handler that starts the upsell stores screen from the card's activity, with a slide
 * transition.
 */
package app.order.reminder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.UpsellStoresActivity

class UpsellClickAction(private val card: UpsellCard) : (View) -> Unit {

  override fun invoke(view: View) {
    // The card must be built with an Activity context; any other context throws ClassCastException
    // here.
    val activity = card.context as Activity
    val pickupLocation = card.pickupLocation
    val location = pickupLocation?.latLngInfo

    val intent = Intent(activity, UpsellStoresActivity::class.java)
    intent.putExtra("pickup_location", location)
    activity.startActivity(intent)
    activity.overridePendingTransition(
      R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
  }
}
