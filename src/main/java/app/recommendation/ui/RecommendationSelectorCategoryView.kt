/*
 * Builds a selectable food-category row. The constructor inflates the item layout, tints its
 * background with the given color, shows the category label and optional icon, and then applies
 * the initial selection. Callers change its look later by calling updateSelection with the new
 * state.
 */
package app.recommendation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.databinding.CardViews
import app.recommendation.model.FoodCategory
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
class RecommendationSelectorCategoryView(
    context: Context,
    val category: FoodCategory,
    @ColorRes colorResId: Int,
    @DrawableRes iconResId: Int,
    selected: Boolean,
) : LinearLayout(context, null, 0) {
    var binding: CardViews
    /**
     * An icon resource of -1 means there is no icon. This flag lets updateSelection keep that icon
     * view GONE instead of revealing it.
     */
    private val hasIcon = iconResId != -1

    init {
        // The layout is inflated without attaching it, so the root can be added explicitly and
        // handed to the binding.
        val root = LayoutInflater.from(context).inflate(R.layout.recommendation_selector_category_item, this, false)
        addView(root)
        binding = CardViews.bind(root)
        if (iconResId == -1) {
            binding.iconView.visibility = GONE
        } else {
            binding.iconView.setImageResource(iconResId)
        }
        ViewCompat.setBackgroundTintList(root, ColorStateList.valueOf(ContextCompat.getColor(context, colorResId)))
        binding.textView.text = resources.getText(category.labelRes)
        updateSelection(selected)
    }

    fun updateSelection(selected: Boolean) {
        binding.imageView.setImageResource(if (selected) R.drawable.ic_check_mark_rounded else R.drawable.ic_checkmark_unchecked_rounded)
        binding.divider.visibility = if (selected) INVISIBLE else VISIBLE
        // A selected row shows the icon. An unselected row hides it with INVISIBLE, which keeps
        // its space so the row does not shift.
        binding.iconView.visibility = if (!hasIcon) GONE else if (selected) VISIBLE else INVISIBLE
        binding.textView.setTextColor(ContextCompat.getColor(context, if (selected) R.color.brand_green_dark else R.color.gray))
    }
}
