/*
 * Loads the saved-CO2e figures through the repository and publishes the outcome into the view
 * model's state holders, clearing loading in every case.
 */
package dranonia

import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
import common.Resource
import model.CallResult
import java.net.UnknownHostException

suspend fun fetchDranoNiaData(model: DranoNiaViewModel) {
    try {
        val result = model.userRepository.getDranoNia()
        // Zero counts as no savings yet, so it goes to errorState as a retryable error rather than
        // to savedResponse.
        if (result.dranoNiaValue == 0) {
            model.errorState.value = Resource(CallResult.RetryableError(EmptyCallback))
        } else {
            model.savedResponse.value = Resource(result)
        }
    } catch (throwable: Throwable) {
        // Only an unknown host maps to the network error.
        model.errorState.value = if (throwable is UnknownHostException) {
            Resource(CallResult.NetworkError)
        } else {
            Resource(CallResult.GenericError)
        }
    } finally {
        model.loading.value = false
    }
}

// Action that does nothing, used when no CO2e has been saved yet
private val EmptyCallback = {}
