/*
 * Dispatches clicks to the recommendation activity. Type 0 toggles a category view and any other
 * type toggles a collection-time view, so the clicked view must match or the cast throws.
 */
package app.recommendation.ui

import android.view.View
import com.app.tgtg.activities.recommendation.RecommendationActivity

class RecommendationSelectorClickListener(
    private val activity: RecommendationActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            TYPE_CATEGORY -> activity.toggleCategory(view as RecommendationSelectorCategoryView)
            else -> activity.toggleCollectionTime(view as RecommendationSelectorCollectionTimeView)
        }
    }

    companion object {
        private const val TYPE_CATEGORY = 0
    }
}
