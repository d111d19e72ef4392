/*
 * Maps clicks to activity actions by type. Type 0 toggles a category view, type 1 toggles a
 * collection-time view, and any other type finishes the activity with result true. Each cast
 * requires the matching view class.
 */
package app.recommendation.ui

import android.view.View
import com.app.tgtg.activities.recommendation.RecommendationActivity

class RecommendationToggleClickListener(private val activity: RecommendationActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            TYPE_CATEGORY -> activity.toggleCategory(view as RecommendationSelectorCategoryView)
            TYPE_COLLECTION_TIME -> activity.toggleCollectionTime(view as RecommendationSelectorCollectionTimeView)
            else -> activity.finishWithResult(true)
        }
    }

    companion object {
        private const val TYPE_CATEGORY = 0

        private const val TYPE_COLLECTION_TIME = 1
    }
}
