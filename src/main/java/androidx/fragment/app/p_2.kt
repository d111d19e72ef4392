package androidx.fragment.app

import android.text.Editable

/**
 * The app's own text-change step (not an AndroidX class); [kind] picks what it does with [target].
 * Kind 11: runs the action [target] with the new text.
 */
class p_2(private val target: Any, private val kind: Int) : (Editable?) -> Unit {
    override fun invoke(text: Editable?) {
        when (kind) {
            11 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (String) -> Unit).invoke(text?.toString().orEmpty())
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
