package navigation

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import settings.isMailExplanationSeen
import settings.isPhoneExplanationSeen

/**
 * The screens after a purchase: the post-purchase prompts named in the "DESTINATIONS" list, one
 * after the other, then the order ("receipt") itself. A prompt screen gets the list with its own
 * entry still in it and drops that entry when it moves on.
 */
object ReceiptNavigator {
    const val EMAIL_PROMPT = "EMAIL_PROMPT"
    const val PHONE_PROMPT = "PHONE_PROMPT"

    private fun screenFor(destination: String): Class<out Activity>? = when (destination) {
        EMAIL_PROMPT -> EmailExplanationActivity::class.java
        PHONE_PROMPT -> PhoneExplanationActivity::class.java
        else -> null
    }

    /** Opens the first prompt of [destinations], or the order when there is none; [activity] closes. */
    fun showDestinations(activity: Activity, receiptId: String?, destinations: List<String>?) {
        val list = ArrayList(destinations.orEmpty().filter { screenFor(it) != null })
        val target = list.firstOrNull()?.let { screenFor(it) }
        if (target != null) {
            activity.startActivity(Intent(activity, target).apply {
                putExtra("RECEIPT_ID", receiptId)
                putStringArrayListExtra("DESTINATIONS", list)
            })
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        } else if (receiptId != null) {
            activity.startActivity(Intent(activity, OrderActivity::class.java).putExtra("ORDERID", receiptId))
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
        activity.finish()
    }

    /**
     * After a paid order: the success screen for the order [receiptId] of [quantity] bags, followed
     * by the prompts the user has not seen yet.
     */
    fun showPurchaseSuccess(activity: Activity, receiptId: String?, quantity: Int, isManufacture: Boolean = false) {
        val destinations = ArrayList<String>()
        if (!isMailExplanationSeen()) destinations += EMAIL_PROMPT
        if (!isPhoneExplanationSeen()) destinations += PHONE_PROMPT
        activity.startActivity(Intent(activity, PurchaseSuccessActivity::class.java).apply {
            putExtra("RECEIPT_ID", receiptId)
            putExtra("QUANTITY", quantity)
            putStringArrayListExtra("DESTINATIONS", destinations)
            putExtra("IS_MANUFACTURE", isManufacture)
        })
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** Leaves a prompt screen: its own entry is dropped, then on to the next prompt or the order. */
    fun openReceipt(activity: Activity, receiptId: String?, destinations: ArrayList<String>?) {
        val remaining = destinations.orEmpty().filter { screenFor(it) != activity.javaClass }
        showDestinations(activity, receiptId, remaining)
    }
}
