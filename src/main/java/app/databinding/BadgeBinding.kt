package app.databinding

import android.widget.ImageView
import android.widget.TextView

/** The views of one badge (R.layout.item_badge_layout) that BadgeView fills in. */
class BadgeBinding(
    @JvmField val icon: ImageView,
    @JvmField val description: TextView,
    @JvmField val title: TextView,
)
