package events

import android.content.Context
import android.content.Intent

/**
 * Asks the screen to open another one: the intent is built from the screen's context; with
 * forResult set the screen starts it through its result launcher.
 */
class NavigateEvent(
    @JvmField val forResult: Boolean,
    private val intentFactory: (Context) -> Intent,
) : ViewEvent() {
    fun createIntent(context: Context): Intent = intentFactory(context)
}
