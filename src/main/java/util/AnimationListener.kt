package util

import android.animation.Animator

/**
 * An Animator listener that runs [startAction] when the animation starts and [endAction] when it
 * ends (also after a cancel, which Android follows with an end). The end action runs once: a
 * listener set through view.animate() stays for the view's later animations, which must not run it
 * again.
 */
open class AnimationListener : Animator.AnimatorListener {
    var startAction: (() -> Unit)? = null
    var endAction: (() -> Unit)? = null

    override fun onAnimationStart(animation: Animator) {
        startAction?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        endAction.also { endAction = null }?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
