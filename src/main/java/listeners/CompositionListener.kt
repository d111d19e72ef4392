package listeners

import app.discover.HowDoesItWorkView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/**
 * Puts the loaded "how it works" logo animation into [view]'s card and plays it once, from the
 * start. [kind] names the caller's case (2: the card that was asked to animate).
 */
class CompositionListener(private val view: HowDoesItWorkView, val kind: Int) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        view.binding.loadingAnimation.setComposition(result)
        view.binding.loadingAnimation.repeatCount = 0
        view.binding.loadingAnimation.playAnimation()
    }
}
