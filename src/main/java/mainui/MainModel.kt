package mainui

import app.api.ApiClient
import app.api.ApiService
import app.auth.RetryDelay
import app.db.dao.StartupState
import app.db.dao.UserSession
import app.settings.AppSettings2
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherList
import kotlinx.coroutines.CancellationException
import logging.AppLogger
import okhttp3.ResponseBody
import retrofit2.Response
import javax.inject.Inject

/**
 * The home screen's repository (main.MainPresenter's MainRepository): the session, the startup
 * state, the user's orders, vouchers and settings, and the e-mail confirmation.
 *
 * It calls ApiService itself, behind RetryDelay's 401 gate, because app.discover2.UserRepository
 * (which has the user, settings and e-mail calls) is not in the build yet. The calls that run in
 * the presenter's scope without a caller's try (startup state, user info, orders, vouchers) log a
 * failure and return an empty answer, so a network error does not end the activity.
 */
class MainModel @Inject constructor() {

    private val apiService: ApiService
        get() = ApiClient.getInstance().apiService

    private val session: UserSession
        get() = UserSession.instance

    /** The vouchers of the last [fetchVouchers], by id. */
    private val knownVouchers = HashMap<String, Voucher>()

    fun isUserLoggedIn(): Boolean = !session.accessToken.isNullOrEmpty()

    /** True unless the signed-in user still has to confirm the e-mail address. */
    fun isAccountVerified(): Boolean = !session.needsEmailVerification

    /**
     * Loads the app settings into AppSettings2. Afterwards StartupState.status is READY, or, when
     * loading failed, RESTORING if settings of an earlier start are stored and FAILED if not.
     */
    suspend fun fetchStartupState() {
        StartupState.status = StartupState.Status.LOADING
        StartupState.status = try {
            AppSettings2.setConfig(apiService.getAppSettings())
            StartupState.Status.READY
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("fetchStartupState: $e")
            if (AppSettings2.appsettings.contains(APP_SETTINGS_KEY)) StartupState.Status.RESTORING
            else StartupState.Status.FAILED
        }
    }

    /**
     * Loads the signed-in user's data and settings into the session. Without [force] a session
     * that already holds a user is left as it is. Does nothing for a guest.
     */
    suspend fun fetchUserInfo(force: Boolean) {
        if (!isUserLoggedIn()) return
        if (!force && session.getUserData().isValid) return
        try {
            session.setUserData(RetryDelay.call { apiService.getUser() })
            session.setUserSettings(RetryDelay.call { apiService.getUserSettings() })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("fetchUserInfo: $e")
        }
    }

    /** The user settings from the server; failures reach the caller (the caller handles the 401 gate). */
    suspend fun fetchUserSettings(): UserSettings = apiService.getUserSettings()

    /** Confirms the e-mail address with the confirmation [token]; failures reach the caller. */
    suspend fun checkEmailVerified(token: String): Response<ResponseBody> =
        RetryDelay.call { apiService.confirmEmail(token) }

    /** After a confirmation: reloads the user, so the session knows the address is confirmed. */
    suspend fun emailVerified() {
        fetchUserInfo(true)
    }

    /**
     * The user's active orders: first those ready to collect (state ACTIVE), second those whose
     * collection state changed (the store or the user marked them collected). Empty lists for a
     * guest or when the call fails.
     */
    suspend fun fetchOrders(): Pair<List<Order>, List<Order>> {
        if (!isUserLoggedIn()) return Pair(emptyList(), emptyList())
        val orders = try {
            RetryDelay.call { apiService.listActiveOrders(ListActiveOrdersRequest(session.getUserId())) }.orders
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("fetchOrders: $e")
            return Pair(emptyList(), emptyList())
        }
        return Pair(
            orders.filter { it.state == OrderState.ACTIVE },
            orders.filter { it.hasCollectionStateChanged },
        )
    }

    /** The user's vouchers, or null when the call fails. */
    suspend fun fetchVouchers(): VoucherList? {
        val list = try {
            RetryDelay.call { apiService.listVouchers(VoucherListRequest(session.getUserId())) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("fetchVouchers: $e")
            return null
        }
        knownVouchers.clear()
        list.vouchers?.forEach { voucher -> voucher.id?.let { knownVouchers[it] = voucher } }
        return list
    }

    /**
     * The details of voucher [voucherId]; when the call fails, the name, state and description the
     * voucher list gave.
     */
    suspend fun fetchVoucherDetails(voucherId: String): VoucherDetails = try {
        RetryDelay.call { apiService.getVoucherDetails(voucherId, VoucherDetailRequest(session.getUserId())) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.error("fetchVoucherDetails: $e")
        val known = knownVouchers[voucherId]
        VoucherDetails(
            id = voucherId,
            name = known?.name,
            state = known?.state,
            shortDescription = known?.shortDescription,
        )
    }

    private companion object {
        /** Where AppSettings2.setConfig keeps the app settings. */
        const val APP_SETTINGS_KEY = "appSettingsResponse"
    }
}
