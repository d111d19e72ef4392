/*
 * Holds the notification screen's state and writes the user's choices into the session's user
 * data, logging analytics when a value changes. Push state is read from the system, and the
 * newsletter state from user data. A newsletter change is also sent through the repository. The
 * activity sets pushEnabled and newsletterEnabled as baselines.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.UserData
import app.discover2.UserRepository
import app.db.dao.UserSession
import app.settings.AppSettings2
import analytics.Analytics
import analytics.AnalyticsEvent

class NotificationSettingsViewModel(
    private val userSession: UserSession,
    private val userRepository: UserRepository,
) : ViewModel() {

    val analytics = Analytics

    var pushEnabled: Boolean = false
    var newsletterEnabled: Boolean = false

    fun arePushNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun isNewsletterSubscribed(): Boolean {
        return userSession.userData.wantsNewsletter()
    }

    fun setPushNotificationsEnabled(enabled: Boolean) {
        // Logs only on a real change, but the value is written either way.
        if (enabled != userSession.userData.wantsPushNotifications())
            analytics.trackNotificationsChanged(enabled)

        userSession.userData.setWantsPushNotifications(enabled)
    }
    suspend fun updateNewsSwitchChanged(enabled: Boolean) {
        val userId = UserSession.instance.userData.userId
        // Marks the re-opt-in email as seen for this user on every call, even if the value does
        // not change.
        AppSettings2.usersettings.edit { putBoolean("${userId}_reOptInEmailSeen", true) }
        val userData: UserData = userSession.userData

        if (isNewsletterSubscribed() != enabled) {
            analytics.trackNewsletter(enabled)
        }

        userData.setWantsNewsletter(enabled)
        userRepository.updateUserData(userData)
        // Example: the baseline is false and enabled is true, so "Opt-In" is logged and the
        // baseline becomes true. A repeat call with true logs nothing here.
        if (newsletterEnabled != enabled) {
            newsletterEnabled = enabled

            // ACTION_CHANGE_EMAIL_OPTIN
            analytics.trackEvent(
                AnalyticsEvent.ACTION_CHANGE_EMAIL_OPTIN,
                "Answer",
                if (enabled) "Opt-In" else "Opt_Out"
            )
        }
    }

    fun disablePushNotifications() {
        val userData: UserData = userSession.userData
        userData.setWantsPushNotifications(false)

        // Logs on every call, unlike setPushNotificationsEnabled.
        analytics.trackNotificationsChanged(false)
    }
}
