/*
 * A RecyclerView item card that reminds the user about order notifications. It checks once, at
 * construction, whether the app may post notifications, inflates its layout, and passes that flag
 * to setupView to choose the image, texts and button. When notifications are off, the button opens
 * a confirm popup. Its positive action opens this app's system notification settings and logs
 * analytics. Calling setupView again refreshes the card. bindOrder only stores the order.
 */
package app.order.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsEvent
import app.checkout.address.ConfirmPopupBuilder
import extensions.setOnClickAction
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

class OrderReminderCard(context: Context) : OrderCardBase(context) {

    init {
        // The flag is read only here, so the card keeps showing the setting from construction time
        // until setupView is called again.
        val notificationsAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Inflation must come before setupView, because every findViewById lookup there depends on
        // this layout.
        inflate(context, R.layout.order_collection_reminder_card, this)
        // RecyclerView layout params let the card fill the list's width as an item.
        setLayoutParams(
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            ),
        )
        setupView(notificationsAllowed)
    }

    /**
     * Updates card UI based on whether notifications are enabled.
     */
    fun setupView(areNotificationsEnabled: Boolean) {
        if (areNotificationsEnabled) {
            findViewById<ImageView>(R.id.image).setImageResource(R.drawable.foodle_alarm_on)
            findViewById<TextView>(R.id.title).setText(R.string.order_card_push_enabled_title)
            findViewById<TextView>(R.id.description).setText(R.string.order_card_push_enabled_description)
            findViewById<Button>(R.id.btnPositive).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.image).setImageResource(R.drawable.foodle_alarm_off)
            findViewById<TextView>(R.id.title).setText(R.string.order_card_push_disabled_title)
            findViewById<TextView>(R.id.description).setText(R.string.order_card_push_disabled_description)
            findViewById<Button>(R.id.btnPositive).visibility = View.VISIBLE
            // The context must be an Activity here, both for the popup and for starting the
            // settings screen, or the cast throws.
            findViewById<Button>(R.id.btnPositive).setOnClickAction {
                ConfirmPopupBuilder(context as Activity).apply {
                    setTitle(R.string.order_card_push_alert_title)
                    setDescription(R.string.order_card_push_alert_description)
                    setPositiveText(R.string.order_card_push_alert_positive_btn)
                    setPositiveAction {
                        // The extras name the package under both the older keys and the provider
                        // key, and add the uid, so the settings screen can find this app.
                        val intent = Intent().apply {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra("app_package", context.packageName)
                            putExtra("app_uid", context.applicationInfo.uid)
                            putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                        }
                        (context as Activity).startActivity(intent)
                        Analytics.trackEvent(AnalyticsEvent.ACTION_ORDER_NOTIFICATION_SETTINGS)
                    }
                    setNegativeText(R.string.order_card_push_alert_negative_btn)
                    allCaps = false
                    show()
                    // This screen event is logged each time the button is clicked and the popup is
                    // shown.
                    Analytics.trackEvent(AnalyticsEvent.SCREEN_ORDER_NOTIFICATION_ALERT)
                }
            }
        }
    }

    /**
     * The card's content does not depend on the order, so binding only stores it.
     */
    override fun bindOrder(order: Order) {
        this.order = order
    }
}
