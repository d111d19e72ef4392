package app.recommendation.model

import androidx.annotation.StringRes
import com.app.tgtg.R

/** The diet preferences of an item or a user, by the names the server uses (diet_categories). */
enum class DietCategory(@StringRes val labelRes: Int) {
    VEGETARIAN(R.string.generic_preference_vegetarian),
    VEGAN(R.string.generic_preference_vegan),
}
