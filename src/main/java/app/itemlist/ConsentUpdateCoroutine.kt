/*
 * Saves the user's manufacturer consent through the view model's user repository and retries once
 * after an unauthorized response. The inner try logs and swallows every other failure and rethrows
 * only a 401 to the outer catch. The outer catch refreshes the token and repeats the request.
 * Errors from that retry are logged and never rethrown, so a second 401 cannot loop.
 */
package app.itemlist

import app.navigation.AppHelpers
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerConsentRequest
import logging.AppLogger
import app.auth.RetryDelay as TokenRefresher
import java.net.HttpURLConnection

suspend fun updateHavingManufacturerConsent(model: FragmentManufacturerViewModel) {
    // Sits outside both try blocks, so an exception from it reaches the caller.
    TokenRefresher.prepare()

    try {
        try {
            model.userRepository.updateManufacturerUserConsent(
                ManufacturerConsentRequest(
                    "MANUFACTURER"
                )
            )
            AppLogger.instance.debug("userConsent saved")
        } catch (e: Exception) {
            if (AppHelpers.isHttpError(e, HttpURLConnection.HTTP_UNAUTHORIZED)) throw e
            AppLogger.instance.error("error saving mnu user consent, e = " + e.message)
        }
    } catch (e: Exception) {
        // Retry once after an unauthorized error, if the token could be refreshed
        if (!AppHelpers.isHttpError(e, HttpURLConnection.HTTP_UNAUTHORIZED)) {
            throw e
        }
        // If refreshToken returns false, the function logs the original error and ends without a
        // retry.
        if (!TokenRefresher.refreshToken()) {
            AppLogger.instance.error("error saving mnu user consent, e = " + e.message)
            return
        }
        try {
            model.userRepository.updateManufacturerUserConsent(
                ManufacturerConsentRequest(
                    "MANUFACTURER"
                )
            )
            AppLogger.instance.debug("userConsent saved")
        } catch (e: Exception) {
            AppLogger.instance.error("error saving mnu user consent, e = " + e.message)
        }
    }
}
