/*
 * Turns an exception thrown in a coroutine carrying this handler into a CallResult, publishes it
 * as a navigation event and ends the loading state.
 */
package app.favoriteitems

import app.auth.AuthException
import common.Resource
import model.CallResult
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.net.UnknownHostException

/**
 * Coroutine-scope handler for Favourites:
 * Translate fetch-time exceptions into CallResult & flip spinner off.
 */
class FetchExceptionHandler(private val viewModel: FragmentFavoritesViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // AuthException maps to Unauthenticated, UnknownHostException to NetworkError, and
        // anything else to GenericError.
        viewModel.navigationEvent.value = Resource(
            when (throwable) {
                is AuthException        -> CallResult.Unauthenticated
                is UnknownHostException -> CallResult.NetworkError
                else                    -> CallResult.GenericError
            },
        )
        // The exception stops fetchListItems before its own housekeeping, so both flags are reset
        // here instead.
        viewModel.fetchInProgress = false
        viewModel.isLoading.value = false
    }
}
