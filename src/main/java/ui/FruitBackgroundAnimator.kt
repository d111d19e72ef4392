/*
 * Zooms a view endlessly between scale 1 and 1.1, running only while the view is attached to a
 * window. It starts on attach, unless the activity is finishing, and is cancelled on detach.
 */
package ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Slowly zooms the landing screen's background picture [view] in and out, for as long as the view
 * is attached to [activity]'s window. Starts on construction.
 */
class FruitBackgroundAnimator(activity: Activity, private val view: View) {
    private val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, SCALE),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, SCALE),
    ).apply {
        // Each leg takes 20 s; with REVERSE and INFINITE the scale goes 1→1.1 and back, so one
        // full cycle lasts 40 s.
        duration = DURATION_MS
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        interpolator = LinearInterpolator()
    }

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!activity.isFinishing) animator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
        // The listener fires only on later attaches, so a view that is already attached is started
        // here.
        if (view.isAttachedToWindow) animator.start()
    }

    private companion object {
        const val SCALE = 1.1f
        const val DURATION_MS = 20_000L
    }
}
