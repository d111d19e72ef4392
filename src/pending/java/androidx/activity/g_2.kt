package androidx.activity

import morestuff.MoreStuffFragment

/**
 * The app's own delayed step (not an AndroidX class); [kind] picks what it does with [target].
 * Kind 7: hides the More tab's progress popup after the mode switch.
 */
class g_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (target as MoreStuffFragment).navigator?.hide()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
