/*
 * Fetches ready and picked-up orders (the first and second lists of the fetched pair) and updates
 * the main screen from them. While isOverlayPending is set, only the order overlay is shown.
 * Otherwise picked-up orders get a dialog, and the number of non-manufacturer ready orders chooses
 * between a voucher-or-prompt path, a single-order banner and a multi-order banner. Presenter
 * flags carry state between these steps and across calls.
 */
package app.main

import main.MainPresenter
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.db.dao.SessionStateCompanion
import app.db.dao.UserSession
import java.util.concurrent.TimeUnit

internal suspend fun MainPresenter.checkReceipts(forceCheck: Boolean) {
    val result = repository.fetchOrders()
    val ordersReady = result.first
    if (isOverlayPending) {
        // The overlay's callback clears isOverlayPending, so later calls take the normal path. It
        // opens the first ready order whose id equals pendingMessage, if there is one.
        view.showOrderOverlay(ordersReady.isNotEmpty()) {
            isOverlayPending = false
            view.hideOrderOverlay()
            val matchingOrders =
                ordersReady.filter { order -> order.orderId == pendingMessage }
            if (matchingOrders.isNotEmpty()) {
                router.openOrder(matchingOrders.first())
            }
        }
    }

    val activeReadyOrders = ordersReady.filterNot { it.orderType == "MANUFACTURER" }

    isFetching = false
    // Only the dialog callback sets this, when the user acts, not during this call.
    var hasDuplicate = false
    val ordersPickedUp = result.second.filterNot { it.orderType == "MANUFACTURER" }
    if (ordersPickedUp.isNotEmpty() && !isOverlayPending) {
        // hasPendingAction stays true until either dialog callback runs, which keeps the banners
        // below from animating or proceeding.
        hasPendingAction = true
        view.showPickedUpOrders(ordersPickedUp, {
            if (ordersPickedUp.size == 1) {
                router.openOrder(ordersPickedUp[0])
            } else {
                // Example: picked-up ids [5, 7] and ready ids [7] share 7, so the orders list
                // opens; with ready ids [9] the history opens instead.
                for (item1 in ordersPickedUp) {
                    for (item2 in activeReadyOrders) {
                        if (item1.orderId == item2.orderId) {
                            hasDuplicate = true
                        }
                    }
                }
                if (hasDuplicate) {
                    router.openOrders()
                } else {
                    router.openOrderHistory()
                }
            }

            hasPendingAction = false
        }, {
            hasPendingAction = false
        })
    }

    if (!isOverlayPending) {
        when (activeReadyOrders.size) {
            0 -> {
                var actionShown = false
                val session = UserSession.instance
                if (session.getCurrentUser().hasAnyVouchers) {
                    isRefreshPending = true
                    // checkVouchers may show the voucher banner and runs on the main dispatcher,
                    // with isRefreshPending set for its duration.
                    withContext(Dispatchers.Main) {
                        if (checkVouchers()) {
                            actionShown = true
                        }
                    }

                    isRefreshPending = false
                }
                if (!actionShown) {
                    // Account prompts are considered only when no voucher banner was shown, and
                    // only for non-business users in an accepted country with at least one prompt
                    // not yet shown.
                    if (!session.getCurrentUser().isBusiness && (!settings.isNewsletterPromptShown() || !settings.isVerifyPromptShown())) {
                        if (SessionStateCompanion.countryRule.accepts(session.getUserSettings().countryIso)) {
                            var hasContactInfo = false
                            // Contact info counts only for users not opted in to the newsletter
                            // who have a non-empty email.
                            if (!session.getUserSettings().newsletterOptIn) {
                                val email = session.getUserSettings().email
                                if (!email.isNullOrEmpty()) {
                                    hasContactInfo = true
                                }
                            }

                            var verifyAccountSkipped = false
                            if (repository.isAccountVerified() || !settings.isVerifyPromptEnabled()) {
                                verifyAccountSkipped = true
                            }

                            // Each prompt comes back only after three days have passed.
                            if (hasContactInfo || !verifyAccountSkipped) {
                                // The newsletter prompt wins when both qualify, and a stored time
                                // of 0 counts as elapsed. For example, a time stored four days ago
                                // passes the check, but one from yesterday does not.
                                if (hasContactInfo && !settings.isNewsletterPromptShown() && (settings.getNewsletterPromptTime() == 0L || System.currentTimeMillis() - settings.getNewsletterPromptTime() > TimeUnit.DAYS.toMillis(
                                        3L
                                    ))
                                ) {
                                    // The flag is set at once so the prompt is not offered again,
                                    // and navigation runs on the main looper 2000 ms later.
                                    settings.setNewsletterPromptShown(true)
                                    Handler(Looper.getMainLooper()).postDelayed({ router.navigateUp() }, 2000L)
                                } else if (!verifyAccountSkipped && !settings.isVerifyPromptShown() && (settings.getVerifyPromptTime() == 0L || System.currentTimeMillis() - settings.getVerifyPromptTime() > TimeUnit.DAYS.toMillis(
                                        3L
                                    ))
                                ) {
                                    settings.setVerifyPromptShown(true)
                                    Handler(Looper.getMainLooper()).postDelayed({ router.navigateBack() }, 2000L)
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val order = activeReadyOrders[0]
                // A missing interval or bound throws here.
                val firstStart = order.pickupInterval?.intervalStart!!
                val firstEnd = order.pickupInterval!!.intervalEnd!!

                // These need a forced check with no picked-up dialog open. They are one-shot
                // through isPendingPrompt and isFirstLaunch.
                val shouldAnimate =
                    forceCheck && !hasPendingAction && isPendingPrompt
                val shouldProceed =
                    forceCheck && !hasPendingAction && isFirstLaunch

                val firstImageUrl = order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl

                view.showReadyOrder(
                    firstStart, firstEnd, shouldAnimate, shouldProceed, firstImageUrl
                ) {
                    view.hideBanner()
                    view.collapseBanner()
                    router.openOrder(order)
                }

                // The one-shot flags are cleared only when they could have been used, so an open
                // dialog leaves them for a later forced check.
                if (forceCheck) {
                    if (!hasPendingAction) {
                        isPendingPrompt = false
                        isFirstLaunch = false
                    }
                }
            }

            else -> {
                val order1 = activeReadyOrders[0]
                val order2 = activeReadyOrders[1]
                // Only the first order's interval end and the first two orders' images are passed
                // to the multi-order banner.
                val s = order1.pickupInterval?.intervalEnd!!
                val shouldAnimate = forceCheck && !hasPendingAction && isPendingPrompt
                val shouldProceed = forceCheck && !hasPendingAction && isFirstLaunch

                val firstImageUrl2 = order1.itemLogo?.currentUrl ?: order1.storeLogo?.currentUrl
                val secondImageUrl = order2.itemLogo?.currentUrl ?: order2.storeLogo?.currentUrl

                view.showMultipleReadyOrders(
                    s, shouldAnimate, shouldProceed, firstImageUrl2, secondImageUrl
                ) {
                    view.hideBanner()
                    view.collapseBanner()
                    router.openOrders()
                }

                if (forceCheck) {
                    if (!hasPendingAction) {
                        isPendingPrompt = false
                        isFirstLaunch = false
                    }
                }
            }
        }

        // This is skipped while an overlay is pending.
        view.onChecksFinished()
    }
}
