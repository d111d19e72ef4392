/*
 * Callback that hands its stored views to ViewUtils.showViews on every invocation.
 */
package app.checkout.address

import android.view.View
import util.ViewUtils

class ClearViewsAction(private val views: List<View>) : Function0<Unit> {
    override fun invoke() {
        ViewUtils.showViews(views)
    }
}
