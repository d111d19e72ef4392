/*
 * When invoked, shows a cancelable ExitDialog of kind DISCOVER over the fragment's activity.
 */
package app.checkout

import kotlin.jvm.internal.Lambda
import util.ExitDialog

internal class DiscoverScanAction(
    private val fragment: EmbeddedCheckoutFragment,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        ExitDialog(fragment.requireActivity()).apply {
            kind = ExitDialog.InfoSheetKind.DISCOVER
            isCancelable = true
        }.show()
    }
}
