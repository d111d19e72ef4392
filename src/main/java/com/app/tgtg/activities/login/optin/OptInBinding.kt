/*
 * Builds the opt-in screen's view tree in code and exposes each view as a field, so OptInActivity
 * can pass the root to setContentView and attach its click listeners. A vertical column holds the
 * picture, title, description, a flexible space and the two buttons, and it fills a FrameLayout
 * root. The close button is added to the root afterwards, over the column in the top end corner.
 * Every view is created and placed once, in the constructor.
 */
package com.app.tgtg.activities.login.optin

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import util.ViewUtils

/** The opt-in screen's views, built in code: close button, picture, title, text and the two buttons. */
class OptInBinding(context: Context) {
    /**
     * The root's only children are the column and the close button.
     */
    val root = FrameLayout(context)
    val btnClose = ImageButton(context)
    val graphics = ImageView(context)
    val title = TextView(context)
    val description = TextView(context)
    val btnPositive = Button(context)
    val btnNegative = Button(context)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        // The same padding on all four sides keeps the picture, texts and buttons off the screen
        // edges.
        val padding = ViewUtils.dpToPx(24)
        content.setPadding(padding, padding, padding, padding)

        graphics.setImageResource(R.drawable.ic_map_marker_green)
        content.addView(graphics, LinearLayout.LayoutParams(ViewUtils.dpToPx(120), ViewUtils.dpToPx(120)).apply {
            topMargin = ViewUtils.dpToPx(48)
        })
        title.setText(R.string.order_card_push_alert_title)
        title.textSize = 22f
        title.gravity = Gravity.CENTER
        content.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        description.setText(R.string.order_card_push_alert_description)
        description.gravity = Gravity.CENTER
        content.addView(description, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A zero-height Space with weight 1 takes all the height left over, which pushes the two
        // buttons to the bottom of the column.
        content.addView(android.widget.Space(context), LinearLayout.LayoutParams(0, 0, 1f))
        btnPositive.setText(R.string.order_card_push_alert_positive_btn)
        content.addView(btnPositive, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        btnNegative.setText(R.string.order_card_push_alert_negative_btn)
        content.addView(btnNegative, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The column goes in before the close button because a FrameLayout draws its children in
        // the order they were added, so the button draws on top.
        root.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        btnClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        // Colour 0 is fully transparent, so only the icon shows and the button's default
        // background does not.
        btnClose.setBackgroundColor(0)
        // With TOP or END the 48 dp square sits top right in a left-to-right layout and top left
        // in a right-to-left one.
        root.addView(btnClose, FrameLayout.LayoutParams(ViewUtils.dpToPx(48), ViewUtils.dpToPx(48), Gravity.TOP or Gravity.END))
    }
}
