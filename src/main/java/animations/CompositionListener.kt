package animations

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

/**
 * Puts a loaded Lottie animation into the purchase-success screen: kind 1 into the delivery
 * layout's animation view, any other kind into the standard layout's.
 */
class CompositionListener(private val activity: PurchaseSuccessActivity, private val kind: Int) :
    LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        if (kind == 1) {
            activity.bindingManufacturer.animationView.setComposition(result)
        } else {
            activity.findViewById<com.airbnb.lottie.LottieAnimationView>(com.app.tgtg.R.id.animationView)?.setComposition(result)
        }
    }
}
