/*
 * Shows a push-notification switch and a newsletter switch, and passes each change to the view
 * model. onCreate reads the starting state. Each onResume syncs both switches with the current
 * state and attaches the listeners again. Push can't be turned on from inside the app: turning the
 * switch on opens the system notification settings for this app. When the user returns, onResume
 * sees that the system state differs from the stored baseline and logs an opt-in or opt-out event.
 * After any tap, the switch is reset to the real system state 500 ms later.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.databinding.NotificationSettingsViewBinding
import kotlinx.coroutines.launch
import app.settings.AppSettings2
import analytics.AnalyticsEvent
import util.ViewUtils

class NotificationSettingsActivity : BaseActivity() {

    private lateinit var binding: NotificationSettingsViewBinding

    private val viewModel: NotificationSettingsViewModel by viewModels()

    /**
     * When true, the switch listener ignores one change and clears the flag. It is set just before
     * the delayed reset changes the switch in code.
     */
    private var firstLaunch = false

    companion object {
        const val NO_FLAGS = 0x000
    }

    /**
     * The slide transition runs only on the system back path. The toolbar button calls finish()
     * directly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationSettingsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val window: Window = window
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)

        val typeface: Typeface? = ResourcesCompat.getFont(this, R.font.gilroy_black)
        binding.newsletterSwitch.typeface = typeface
        binding.notificationsSwitch.typeface = typeface
        // The push row shows only when the stored "_googlePlayAvailable" flag is true. If the key
        // is missing, it counts as false.
        if (!AppSettings2.appsettings.getBoolean("_googlePlayAvailable", false)) {
            binding.tvPushNotifications.visibility = View.GONE
            binding.notificationsSwitch.visibility = View.GONE
        } else {
            binding.tvPushNotifications.visibility = View.VISIBLE
            binding.notificationsSwitch.visibility = View.VISIBLE
        }

        // Sets the baseline that onResume compares against to detect changes made in system
        // settings.
        viewModel.pushEnabled = viewModel.arePushNotificationsEnabled(this)
        viewModel.newsletterEnabled = viewModel.isNewsletterSubscribed()

        onContentReady()
    }

    override fun onResume() {
        super.onResume()

        binding.toolbar.title.setText(R.string.notification_settings_toolbar_title)

        // Example: the baseline is false and the user enabled notifications in system settings.
        // The baseline becomes true and "Opt-In" is logged once. A later resume with no change
        // logs nothing.
        if (viewModel.pushEnabled != viewModel.arePushNotificationsEnabled(this)) {
            viewModel.pushEnabled = viewModel.arePushNotificationsEnabled(this)

            viewModel.analytics.trackEvent(
                AnalyticsEvent.ACTION_CHANGE_PUSH_OPTIN,
                "Answer",
                if (viewModel.arePushNotificationsEnabled(this)) "Opt-In" else "Opt_Out"
            )
        }

        binding.notificationsSwitch.setOnCheckedChangeListener(null)
        binding.notificationsSwitch.isChecked = viewModel.arePushNotificationsEnabled(this)
        binding.newsletterSwitch.isChecked = viewModel.isNewsletterSubscribed()

        // Copies the system state into the user data. The view model logs only when this differs
        // from the stored value.
        viewModel.setPushNotificationsEnabled(viewModel.arePushNotificationsEnabled(baseContext))

        binding.toolbar.backButton.setOnClickListener { finish() }

        // Runs in lifecycleScope because updateNewsSwitchChanged suspends.
        binding.newsletterSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                viewModel.updateNewsSwitchChanged(isChecked)
            }
        }

        // Only the event from the delayed reset below is skipped. The listener is detached while a
        // resume sets the switch, so only the user's taps reach the branch below.
        binding.notificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (firstLaunch)
                firstLaunch = false
            else {
                if (isChecked) {
                    // Enabling has to happen in the system's notification settings for this app.
                    val intent = Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    }
                    startActivity(intent)
                } else {
                    // Records the opt-out in user data and logs it. The system notification
                    // setting is left as it is.
                    viewModel.disablePushNotifications()
                    viewModel.analytics.trackEvent(
                        AnalyticsEvent.ACTION_CHANGE_PUSH_OPTIN,
                        "Answer",
                        if (isChecked) "Opt-In" else "Opt_Out"
                    )
                }

                // Example: the user turns the switch off while system notifications stay enabled.
                // After 500 ms, enabled is true but the switch is false, so the switch is set back
                // on.
                Handler(Looper.getMainLooper()).postDelayed({
                    val enabled = viewModel.arePushNotificationsEnabled(this)
                    if (binding.notificationsSwitch.isChecked != enabled) {
                        // This must happen before isChecked changes, so that the listener swallows
                        // the event this line causes.
                        firstLaunch = true
                        binding.notificationsSwitch.isChecked = enabled
                    }
                }, 500L)
            }
        }
    }

}
