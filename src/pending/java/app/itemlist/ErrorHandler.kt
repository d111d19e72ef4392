package app.itemlist

import app.network.CallResult

class ErrorHandler(val viewModel: ManufacturerFragment) : (CallResult) -> Unit {
    override fun invoke(error: CallResult) {
        // Errors are replaced with a new Error carrying a retry action. Other results pass through
        // unchanged.
        if (error is CallResult.Error) {
            viewModel.showError(CallResult.Error(RetryHandler(viewModel)))
        } else {
            viewModel.showError(error)
        }
    }
}
