/*
 * Retry action that reloads the fragment, attached to NoLocation errors.
 */
package app.itemlist

class RetryHandler(val viewModel: ManufacturerFragment) : () -> Unit {
    override fun invoke() {
        viewModel.reload()
    }
}
