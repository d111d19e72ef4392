package com.app.tgtg.services.user

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.settings.AppSettings2
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * The e-mail login's wait: after authByEmail the server has mailed a login link, and
 * authByRequestPollingId answers with the login once the link was opened (until then with no
 * body). The e-mail screen registers itself, so the flow can open the sign-up screen from it.
 */
object AuthPolling {
    /** Time between two polls. */
    const val INTERVAL_MS = 3_000L

    /** Polls before giving up (10 minutes). */
    const val MAX_POLLS = 200

    private var screen: WeakReference<ComponentActivity>? = null

    /** Where the polling stands: none running, waiting, the login arrived, or given up. */
    enum class PollingState { IDLE, POLLING, SUCCESS, ERROR }

    /** The state of the last [poll]; whoever handles SUCCESS or ERROR sets it back to IDLE. */
    @JvmField
    val stateLiveData = MutableLiveData(PollingState.IDLE)

    /** Makes [activity] the e-mail screen until it is destroyed. */
    fun register(activity: ComponentActivity) {
        screen = WeakReference(activity)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && screen?.get() === activity) screen = null
        })
    }

    /** Opens the terms screen to sign up with [email] from the e-mail screen; false without one. */
    fun openSignUp(email: String): Boolean {
        val activity = screen?.get() ?: return false
        // The terms screen (login.terms.TermsAccessActivity) reads the address from "email".
        val intent = Intent().setClassName(activity, "com.app.tgtg.activities.login.terms.TermsAccessActivity")
        activity.startActivity(intent.putExtra("email", email))
        return true
    }

    /**
     * Polls until the login of [pollingId] arrives and [store] took it, and returns it; null when
     * the server refuses the polling id, [store] refuses the login or after [MAX_POLLS]. SUCCESS is
     * posted only once the login is stored. Network failures reach the caller.
     */
    suspend fun poll(apiService: ApiService, email: String, pollingId: String?, store: (LoginResponse) -> Boolean = { true }): LoginResponse? {
        if (pollingId.isNullOrEmpty()) return null
        val request = AuthByRequestPollingIdRequest(email = email, requestPollingId = pollingId)
        stateLiveData.postValue(PollingState.POLLING)
        try {
            val login = pollLogin(apiService, request)?.takeIf(store)
            stateLiveData.postValue(if (login != null) PollingState.SUCCESS else PollingState.ERROR)
            return login
        } catch (e: CancellationException) {
            // Nobody waits any more: no outcome to report.
            stateLiveData.postValue(PollingState.IDLE)
            throw e
        } catch (e: Exception) {
            stateLiveData.postValue(PollingState.ERROR)
            throw e
        }
    }

    private suspend fun pollLogin(apiService: ApiService, request: AuthByRequestPollingIdRequest): LoginResponse? {
        repeat(MAX_POLLS) {
            val response = apiService.authByRequestPollingId(request)
            val body = response.body()
            if (response.isSuccessful && body != null) return body
            if (!response.isSuccessful && response.code() != 429) return null
            delay(INTERVAL_MS)
        }
        return null
    }

    /** The login is done: an e-mail sign-up that was waiting for it is over too. */
    fun finished() {
        AppSettings2.appsettings.edit().remove("emailSignupOngoing").apply()
    }
}
