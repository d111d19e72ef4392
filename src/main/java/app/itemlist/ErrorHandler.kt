package app.itemlist

import model.CallResult

class ErrorHandler(val viewModel: ManufacturerFragment) : (CallResult) -> Unit {
    override fun invoke(error: CallResult) {
        // NoLocation is replaced with a new one carrying a reload action. Other results pass through
        // unchanged.
        if (error is CallResult.NoLocation) {
            viewModel.showError(CallResult.NoLocation(RetryHandler(viewModel)))
        } else {
            viewModel.showError(error)
        }
    }
}
