package view

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

/**
 * Finding child views by id, and small view effects.
 */
object ViewFinder {
    /** The view with [id] among [root]'s descendants (not [root] itself), or null. */
    @JvmStatic
    fun <T : View> findChildViewById(root: View, id: Int): T? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found: T? = root.getChildAt(i).findViewById(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun <T : View> findChild(root: View, id: Int): T? = findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findOptionalChild(root: View, id: Int): T? = findChildViewById(root, id)

    /** Makes [views] visible, fading them in from transparent. */
    @JvmStatic
    fun fadeIn(views: List<View>) {
        for (view in views) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(300L).start()
        }
    }

    /** Runs [action] with [root]'s layout changes animated, so the views it shows or hides ease in and out. */
    @JvmStatic
    fun withLayoutTransition(root: View, action: () -> Unit) {
        if (root is ViewGroup && root.layoutTransition == null) root.layoutTransition = LayoutTransition()
        action()
    }

    /** Sets [action] as [view]'s click listener, replacing any earlier one. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
