/*
 * Routes a click to the recommendation activity. A listener built with type 0 toggles the clicked
 * category view, and any other type selects the vegetarian diet category.
 */
package app.recommendation.ui

import android.view.View
import com.app.tgtg.activities.recommendation.RecommendationActivity
import app.recommendation.model.DietCategory

class RecommendationDietClickListener(
    private val activity: RecommendationActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            TYPE_CATEGORY -> activity.toggleCategory(view as RecommendationSelectorCategoryView)
            else -> activity.selectDietCategory(DietCategory.VEGETARIAN)
        }
    }

    companion object {
        private const val TYPE_CATEGORY = 0
    }
}
