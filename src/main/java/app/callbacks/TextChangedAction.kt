package app.callbacks

import android.text.Editable

/**
 * The app's own text-change step; [kind] picks what it does with [target].
 * Kind 11: runs the action [target] with the new text.
 */
class TextChangedAction(private val target: Any, private val kind: Int) : (Editable?) -> Unit {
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
