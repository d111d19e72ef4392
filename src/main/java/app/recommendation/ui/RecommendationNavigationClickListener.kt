/*
 * Forwards clicks to the recommendation activity based on the type fixed at construction. Type 0
 * toggles the clicked category view, type 1 clears the diet selection by passing null, and any
 * other value goes back.
 */
package app.recommendation.ui

import android.view.View
import com.app.tgtg.activities.recommendation.RecommendationActivity

class RecommendationNavigationClickListener(
    private val activity: RecommendationActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            TYPE_CATEGORY -> activity.toggleCategory(view as RecommendationSelectorCategoryView)
            TYPE_DIET -> activity.selectDietCategory(null)
            else -> activity.onBackPressed()
        }
    }

    companion object {
        private const val TYPE_CATEGORY = 0

        private const val TYPE_DIET = 1
    }
}
