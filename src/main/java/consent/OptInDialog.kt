package consent

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SwitchCompat
import app.settings.AppSettings2
import com.app.tgtg.R

/**
 * The tracking opt-in dialog: one switch per consent category. The accept and dismiss actions
 * (app.itemview.ui.ClickListener kind 1, app.checkout.MultiClickListener kind 1) change
 * [consentManager] and call back through [onAccepted], [onClosed] and [onDismissed].
 */
class OptInDialog(context: Context) : AppCompatDialog(context) {

    val consentManager = ConsentManager(AppSettings2.appsettings)

    var onAccepted: (() -> Unit)? = null
    var onClosed: (() -> Unit)? = null
    var onDismissed: (() -> Unit)? = null

    private val switches = linkedMapOf(
        ConsentManager.ANALYTICS to R.string.tracking_optin_analytics,
        ConsentManager.MARKETING to R.string.tracking_optin_marketing,
        ConsentManager.ADVERTISING to R.string.tracking_optin_advertising,
    ).mapValues { (key, label) ->
        SwitchCompat(context).apply {
            setText(label)
            setOnCheckedChangeListener { _, checked -> consentManager.setGranted(key, checked) }
        }
    }

    init {
        setTitle(R.string.tracking_consent_title)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        switches.values.forEach { content.addView(it) }
        setContentView(content)
        updateSwitches()
    }

    /** Shows each category's current (saved or pending) state. */
    fun updateSwitches() {
        for ((key, switch) in switches) switch.isChecked = consentManager.isGranted(key)
    }

    /** Shows the consent as it now stands. */
    fun applyConsent() {
        updateSwitches()
    }
}
