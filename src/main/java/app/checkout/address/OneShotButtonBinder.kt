/*
 * On its first call only, binds the sheet's positive button to show the service reasons. The
 * shared boolean ref records that the binding is done, so every later call does nothing.
 */
package app.checkout.address

import android.widget.Button
import kotlin.jvm.internal.Ref
import view.ViewFinder

class OneShotButtonBinder(
    private val bound: Ref.BooleanRef,
    private val owner: RatingBottomSheet
) : () -> Unit {
    override fun invoke() {
        if (!bound.element) {
            bound.element = true
            val button: Button = owner.binding.btnPositive
            ViewFinder.setOnClick(button) {
                owner.showReasons(owner.serviceReasons, "service")
            }
        }
    }
}
