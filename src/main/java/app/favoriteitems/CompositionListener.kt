package app.favoriteitems

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import app.checkout.address.WaitingThirdPartyDialog
import com.app.tgtg.R

/**
 * Puts the loaded logo animation into the waiting dialog's animation view and starts it. Nothing
 * happens once the dialog's view is gone or when its layout has no animation view.
 */
class CompositionListener(private val dialog: WaitingThirdPartyDialog, private val kind: Int) :
    LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        val animationView = dialog.view?.findViewById<LottieAnimationView>(R.id.animationView) ?: return
        animationView.setComposition(result)
        animationView.playAnimation()
    }
}
