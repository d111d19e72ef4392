package animation

import android.app.Activity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R

/** Receives a Lottie animation loaded from the assets and shows it in the screen's animationView. */
class AssetCallback(private val activity: Activity) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        activity.findViewById<LottieAnimationView>(R.id.animationView)?.setComposition(result)
    }
}
