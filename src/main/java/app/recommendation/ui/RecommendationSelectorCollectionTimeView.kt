/*
 * Builds a weighted card for one collection time. Init inflates the layout, picks a sun image,
 * pins the sun to one side, fills in the title and hour range, and then applies the initial
 * selection. updateSelection switches the card between a green look with white text, sun and check
 * mark shown, and a light-gray look with both images removed. Callers invoke it whenever selection
 * changes.
 */
package app.recommendation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.databinding.CollectionTimeViews
import app.recommendation.model.CollectionTime
import app.recommendation.model.TimeRangeText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
class RecommendationSelectorCollectionTimeView(
    context: Context,
    val collectionTime: CollectionTime,
    selected: Boolean,
) : LinearLayout(context, null, 0) {
    var binding: CollectionTimeViews

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.recommendation_selector_collection_time_item, this, false)
        addView(root)
        binding = CollectionTimeViews.bind(root)

        // Width 0 with weight 1 gives each card an equal share of a horizontal LinearLayout
        // parent.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)

        // Set image
        binding.orangeSliceSun.setImageResource(
            when (collectionTime) {
                CollectionTime.MORNING -> R.drawable.ic_orangeslice_sun_morning
                CollectionTime.NIGHT -> R.drawable.ic_orangeslice_sun_night
                else -> R.drawable.ic_orangeslice_sun_noon
            }
        )

        // Drop one horizontal constraint of the sun image depending on the collection time
        val constraintSet = ConstraintSet()
        // Cloning copies the inflated constraints, so only the cleared side changes when the set
        // is applied back.
        constraintSet.clone(binding.constraint)

        // Morning and noon cards drop the END constraint, which leaves the sun anchored at the
        // start. Evening and night cards drop START, and any other value keeps both sides.
        if (collectionTime == CollectionTime.MORNING || collectionTime == CollectionTime.NOON) {
            constraintSet.clear(binding.orangeSliceSun.id, ConstraintSet.END)
        } else if (collectionTime == CollectionTime.EVENING || collectionTime == CollectionTime.NIGHT) {
            constraintSet.clear(binding.orangeSliceSun.id, ConstraintSet.START)
        }

        constraintSet.applyTo(binding.constraint)

        binding.title.text = resources.getText(collectionTime.labelRes)

        // Hours are converted to minutes of the day, so a startHour of 7 gives 420. The device's
        // 12/24-hour setting is passed along for formatting.
        val timeRangeText = TimeRangeText(collectionTime.startHour * 60, collectionTime.endHour * 60, DateFormat.is24HourFormat(context))
        binding.tvTime.text = timeRangeText.toString()
        updateSelection(selected)
    }

    fun updateSelection(selected: Boolean) {
        binding.orangeSliceSun.visibility = if (selected) VISIBLE else GONE
        binding.checked.visibility = if (selected) VISIBLE else GONE
        binding.title.setTextColor(ContextCompat.getColor(context, if (selected) android.R.color.white else R.color.brand_green_dark))
        binding.tvTime.setTextColor(ContextCompat.getColor(context, if (selected) android.R.color.white else R.color.brand_green_dark))
        ViewCompat.setBackgroundTintList(binding.card, ColorStateList.valueOf(ContextCompat.getColor(context, if (selected) R.color.brand_green_dark else R.color.gray_lightest)))
    }
}
