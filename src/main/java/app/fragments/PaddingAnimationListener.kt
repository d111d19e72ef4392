/*
 * Updates the owner's root view padding on each animation frame: bottom takes the animated value
 * and top the fixed constructor value.
 */
package app.fragments

import android.animation.ValueAnimator

class PaddingAnimationListener : ValueAnimator.AnimatorUpdateListener {
    val owner: BrowseFragment
    val topPadding: Int

    constructor(
        owner: BrowseFragment,
        paddingTop: Int,
    ) {
        this.owner = owner

        this.topPadding = paddingTop
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Needs an Int-valued animator and a non-null binding on every frame, else the cast or !!
        // throws.
        owner.binding!!.root.setPadding(
            owner.binding!!.root.paddingLeft,
            topPadding,
            owner.binding!!.root.paddingRight,
            animation.animatedValue as Int,
        )
    }
}
