package app.navigation.result

import android.content.Context
import android.content.Intent

/**
 * Opens another screen: the intent is built from the screen's context. With [reverse] the slide runs
 * the other way (looks like going back); with [finishAffinity] the screens below are closed after it starts.
 */
class NavigationIntent(
    private val intentFactory: (Context) -> Intent,
    @JvmField val reverse: Boolean = false,
    @JvmField val finishAffinity: Boolean = false,
) : NavigationResult() {
    fun toIntent(context: Context): Intent = intentFactory(context)
}
