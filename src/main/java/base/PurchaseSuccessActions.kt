package base

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import util.ExitDialog

// The purchase-success screen's button and animation handlers.

/** "Continue": on to the next post-purchase screen or the order. */
class PositiveClickAction(private val activity: PurchaseSuccessActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        PurchaseSuccessActivity.goToDestinations(activity)
    }
}

/** "Not now": leaves the screen as back does. */
class NegativeClickAction(private val activity: PurchaseSuccessActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}

/** Delivery purchase: "browse more parcels" opens the home screen's delivery tab. */
class BrowseParcelsClickAction(private val activity: PurchaseSuccessActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        ExitDialog(activity).apply {
            origin = ExitDialog.Origin.MNU_PURCHASE_COMPLETE
            kind = ExitDialog.InfoSheetKind.MANUFACTURER
            receiptId = activity.viewModel.savedStateHandle.get<String>("RECEIPT_ID")
        }.show()
    }
}

/** Puts the loaded success animation into the screen's animationView; it plays once the screen is shown. */
class SuccessAnimationListener(private val activity: PurchaseSuccessActivity) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        activity.findViewById<LottieAnimationView>(R.id.animationView)?.setComposition(result)
    }
}

/** Plays the success animation of the standard (not delivery) purchase, 500 ms after the window shows. */
class PlaySuccessAnimation(private val activity: PurchaseSuccessActivity) : Runnable {
    override fun run() {
        activity.findViewById<LottieAnimationView>(R.id.animationView)?.playAnimation()
    }
}
