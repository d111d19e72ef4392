package com.app.tgtg.activities.login.optin

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.listeners.CallbackDispatcher
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity

/**
 * Asks the user to turn on push notifications. "Turn on" opens the app's notification settings;
 * "Not now" and the close button leave, sliding down; after a login the home screen comes next.
 * Opened with the extra "reOptIn" it asks a user again who turned them down before
 * ("alreadyOptedIn" tells whether the user opted in).
 */
class OptInActivity : BaseActivity() {

    lateinit var binding: OptInBinding

    @JvmField var reOptIn = false
    @JvmField var alreadyOptedIn = false
    @JvmField var notificationsEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OptInBinding(this)
        setContentView(binding.root)
        reOptIn = intent.getBooleanExtra("reOptIn", false)
        alreadyOptedIn = intent.getBooleanExtra("alreadyOptedIn", false)
        notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()

        val insetsHandler = CallbackDispatcher(this, 6)
        addDisposable(eventStream().subscribe { insetsHandler.accept(it) })

        binding.btnClose.setOnClickListener { close() }
        binding.btnNegative.setOnClickListener { close() }
        binding.btnPositive.setOnClickListener {
            val settings = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            close()
            startActivity(settings)
        }
    }

    /** Back leaves as "Not now" does. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = close()

    /** Leaves; after a login (no [reOptIn]) the home screen comes next, with the link a guest opened. */
    private fun close() {
        if (!reOptIn) {
            startActivity(Intent(this, MainActivity::class.java).setData(LoginActivity.pendingLink))
            LoginActivity.pendingLink = null
        }
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
