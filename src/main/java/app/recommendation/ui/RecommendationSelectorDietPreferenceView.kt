/*
 * Builds a diet-preference card with a string title and an optional icon, weighted to share a
 * row's width equally with its siblings. Init inflates and binds the layout, then applies the
 * initial selection. updateSelection recolors the title, icon tint and background between a green
 * selected scheme with white and a gray unselected scheme with green.
 */
package app.recommendation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.databinding.DietPreferenceViews
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
class RecommendationSelectorDietPreferenceView(
    context: Context,
    @StringRes titleResId: Int,
    @DrawableRes iconResId: Int,
    selected: Boolean,
) : LinearLayout(context, null, 0) {
    var binding: DietPreferenceViews

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.recommendation_selector_diet_preference_item, this, false)
        addView(root)
        binding = DietPreferenceViews.bind(root)

        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)

        // A value of -1 marks no icon, so the icon view stays GONE, although updateSelection still
        // sets its tint.
        if (iconResId == -1) {
            binding.icon.visibility = GONE
        } else {
            binding.icon.setImageResource(iconResId)
        }

        binding.title.text = resources.getText(titleResId)
        updateSelection(selected)
    }

    fun updateSelection(selected: Boolean) {
        binding.title.setTextColor(ContextCompat.getColor(context, if (selected) android.R.color.white else R.color.brand_green_dark))
        // Tinting the icon lets one drawable serve both states, showing white on the green
        // selected background.
        ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(ContextCompat.getColor(context, if (selected) android.R.color.white else R.color.brand_green_dark)))
        ViewCompat.setBackgroundTintList(binding.layout, ColorStateList.valueOf(ContextCompat.getColor(context, if (selected) R.color.brand_green_dark else R.color.gray_lightest)))
    }
}
