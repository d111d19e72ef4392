/*
 * Builds a badge row: inflates a badge layout into this horizontal layout, binds an icon, a title
 * and an optional description, and tints the title of the first badge. Both constructors store
 * their arguments in the fields before calling bindViews, which reads them, so the fields must be
 * set first. If any required child is absent from the inflated layout, construction ends with a
 * NullPointerException naming that view's resource.
 */
package app.checkout.address

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.databinding.BadgeBinding
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import view.ViewFinder

class BadgeView : LinearLayout {
    var icon: Int? = null
    var title: String? = null
    var description: String? = null
    var badgeIndex: Int? = null
    lateinit var binding: BadgeBinding

    /**
     * Icon-and-title variant; description stays null, so its view keeps whatever state the layout
     * gives it.
     */
    constructor(context: Context, icon: Int, title: String?, badgeIndex: Int?) : super(context) {
        this.icon = icon
        this.title = title
        this.badgeIndex = badgeIndex
        bindViews()
    }

    constructor(context: Context, title: String?, description: String?, badgeIndex: Int?) : super(
        context
    ) {
        this.title = title
        // This variant always uses the fixed ratings icon, so icon is never null when bindViews
        // runs.
        this.icon = R.drawable.ic_icons_ratings_not_enough
        this.description = description
        this.badgeIndex = badgeIndex
        bindViews()
    }

    fun bindViews() {
        // Inflated with attachToRoot false and then added explicitly; each call to bindViews adds
        // one more copy of the layout.
        val layout = LayoutInflater.from(context).inflate(R.layout.item_badge_layout, this, false)
        addView(layout)
        // Every required child must exist; the id looked up last is reported when one is missing
        var missingId = R.id.ivBadgeIcon
        val iconView = ViewFinder.findChildViewById<ImageView>(layout, R.id.ivBadgeIcon)
        if (iconView != null) {
            missingId = R.id.llBadgeIcon
            // This container is only checked for presence; it is not kept in the binding.
            if (ViewFinder.findChildViewById<LinearLayout>(layout, R.id.llBadgeIcon) != null) {
                missingId = R.id.tvCategoryDescription
                val descriptionView = ViewFinder.findChildViewById<TextView>(layout, R.id.tvCategoryDescription)
                if (descriptionView != null) {
                    missingId = R.id.tvCategoryTitle
                    val titleView = ViewFinder.findChildViewById<TextView>(layout, R.id.tvCategoryTitle)
                    if (titleView != null) {
                        binding = BadgeBinding(iconView, descriptionView, titleView)
                        icon?.let {
                            binding.icon.setImageResource(it)
                            binding.icon.isVisible = true
                        }
                        // Title is assigned even when null, which leaves the TextView empty.
                        binding.title.text = title
                        description?.let {
                            binding.description.text = it
                            binding.description.isVisible = true
                        }

                        // Only the badge at index 0 gets the dark brand green title; null or any
                        // other index keeps the layout's color.
                        if (badgeIndex != null && badgeIndex == 0) {
                            binding.title.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.brand_green_dark
                                )
                            )
                        }
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(missingId)}")
    }
}
