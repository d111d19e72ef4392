package util

import android.animation.Animator

/**
 * An Animator listener that runs [onEnd] when the animation ends (also after a cancel, which
 * Android follows with an end).
 */
class SimpleAnimatorListener : Animator.AnimatorListener {
    var onEnd: (() -> Unit)? = null

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
