package util

import android.animation.Animator

/**
 * An Animator listener that runs [startAction] when the animation starts and [endAction] when it
 * ends (also after a cancel, which Android follows with an end).
 */
open class AnimationListener : Animator.AnimatorListener {
    var startAction: (() -> Unit)? = null
    var endAction: (() -> Unit)? = null

    override fun onAnimationStart(animation: Animator) {
        startAction?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        endAction?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
