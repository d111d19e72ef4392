/*
 * Shows a full-width white confirmation popup from one layout, filled in according to a state
 * constant. show inflates the layout, sizes the window, sets the image, title, description and
 * buttons for the given state, and then attaches it at the bottom of the activity's content view.
 * onPositiveClick and onNegativeClick are lateinit, so the caller must assign the one a state uses
 * before its button is tapped. An unknown state shows the layout as inflated.
 */
package app.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import analytics.Analytics
import analytics.AnalyticsEvent
import app.db.dao.UserSession
import extensions.setOnClickAction
import com.app.tgtg.R

class MessageSentPopup(val activity: Activity) : PopupWindow() {
    /**
     * Reading either callback before it is assigned throws UninitializedPropertyAccessException at
     * click time.
     */
    lateinit var onPositiveClick: Runnable
    lateinit var onNegativeClick: Runnable

    fun show(state: Int, slideFromRight: Boolean) {

        val inflater: LayoutInflater = LayoutInflater.from(activity)
        // Inflated without a parent, so the window size comes from the height and width set below.
        contentView = inflater.inflate(R.layout.msg_sent_confirm_email, null)

        var h = ViewGroup.LayoutParams.MATCH_PARENT
        // On Lollipop the popup height is the screen height minus the status bar
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            val display = activity.windowManager.defaultDisplay
            val screenSize = Point()
            display.getSize(screenSize)
            val screenHeight = screenSize.y

            // getIdentifier returns 0 when the resource is absent, so the status bar height falls
            // back to 0; for example, 1920 − 72 gives 1848.
            val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0

            h = screenHeight - statusBarHeight
        }

        height = h
        width = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20f
        // Not focusable, so the popup does not take key focus.
        isFocusable = false

        when (state) {
            DELIVERY_CONFIRMED -> {
                contentView.apply {
                    findViewById<ImageView>(R.id.image).setImageResource(R.drawable.carrot_plane)
                    findViewById<TextView>(R.id.title).setText(R.string.contact_us_email_confirmed_title)
                    findViewById<TextView>(R.id.description).setText(R.string.contact_us_email_confirmed_description)

                    with(findViewById<TextView>(R.id.btnPositive)) {
                        setText(R.string.contact_us_thanks_for_input_positive_btn)

                        setOnClickAction({ onPositiveClick.run() })
                    }
                }
            }
            EMAIL_VIEW_BUT_NO_ACTION -> {
                contentView.apply {
                    // A null email shows as an empty field.
                    val email = UserSession.session.currentUser().email ?: ""

                    with(findViewById<ImageView>(R.id.btnBack)) {
                        visibility = View.VISIBLE
                        // BackClickListener and EmailVerifiedCoroutine both receive this popup
                        // instance.
                        setOnClickAction(BackClickListener(this@MessageSentPopup))
                    }

                    with(findViewById<TextView>(R.id.emailField)) {
                        visibility = View.VISIBLE
                        text = email
                    }

                    with(findViewById<LinearLayout>(R.id.editEmailBtn)) {
                        visibility = View.VISIBLE
                        setOnClickAction(EmailVerifiedCoroutine(this@MessageSentPopup))
                    }

                    findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ravioli_postage_stamp)
                    findViewById<TextView>(R.id.title).setText(R.string.contact_us_confirm_email_title)
                    findViewById<TextView>(R.id.description).setText(R.string.contact_us_confirm_email_description)

                    with(findViewById<View>(R.id.btnPositive)) {
                        setOnClickAction({ onPositiveClick.run() })
                    }

                    // Tracked on every show in this state, before the popup is displayed.
                    Analytics.instance.track(AnalyticsEvent.SCREEN_CONTACT_CONFIRM_EMAIL)
                }
            }
            TEAM_MESSAGE -> {
                contentView.apply {
                    findViewById<ImageView>(R.id.image).setImageResource(R.drawable.camrambola_shining_star)
                    findViewById<TextView>(R.id.title).setText(R.string.contact_us_thanks_for_input_title)
                    findViewById<TextView>(R.id.description).setText(R.string.contact_us_thanks_for_input_description)

                    with(findViewById<TextView>(R.id.btnPositive)) {
                        setText(R.string.contact_us_thanks_for_input_positive_btn)

                        // In this state the button runs onNegativeClick, not onPositiveClick.
                        setOnClickAction({ onNegativeClick.run() })
                    }
                }
            }
            AUTO_REFUND -> {
                contentView.apply {
                    findViewById<ImageView>(R.id.image).setImageResource(R.drawable.carrot_plane)
                    findViewById<TextView>(R.id.title).setText(R.string.auto_refund_confirmation_title)
                    findViewById<TextView>(R.id.description).setText(R.string.auto_refund_confirmation_description)

                    with(findViewById<TextView>(R.id.btnPositive)) {
                        setText(R.string.auto_refund_confirmation_button)

                        setOnClickAction({ onPositiveClick.run() })
                    }
                }
            }
        }

        // Set before showAtLocation because PopupWindow applies the animation style when it is
        // shown.
        animationStyle = if (slideFromRight) R.style.ContactUsPopupAnimationRightToLeft else R.style.ContactUsPopupAnimationBottomToTop
        // Anchored to the activity's content view at the bottom with zero offsets; with a
        // full-height window this covers the screen.
        showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Values accepted by show's state parameter; any other value skips the when block.
     */
    companion object {
        const val EMAIL_VIEW_BUT_NO_ACTION = 1
        const val DELIVERY_CONFIRMED = 2
        const val TEAM_MESSAGE = 3
        const val AUTO_REFUND = 4
    }
}
