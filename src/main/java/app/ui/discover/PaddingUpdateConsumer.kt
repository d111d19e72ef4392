/*
 * Applies window insets to the discover screen. When they are visible, the verify-email banner and
 * the recommendation tooltip get the top inset as their top margin. The top padding (top inset
 * plus offset) and the bottom padding (bottom inset plus the bottom navigation offset) are stored
 * on the fragment and applied to the bucket list.
 */
package app.ui.discover

import android.view.ViewGroup
import androidx.core.view.isVisible
import base.BaseActivity
import com.app.tgtg.activities.main.MainActivity

class PaddingUpdateConsumer(private val owner: DiscoverFragment, private val offset: Int, private val mainActivity: MainActivity) : io.reactivex.functions.Consumer<BaseActivity.Insets> {
    override fun accept(t: BaseActivity.Insets) {
        t.run {
            // Nothing is applied while the fragment's binding is null.
            owner.binding?.run {
                if (verifyEmailView.verifyEmailBanner.isVisible) {
                    val toolbarParams = verifyEmailView.verifyEmailBanner.layoutParams as ViewGroup.MarginLayoutParams
                    toolbarParams.topMargin = top
                }

                if (recommendationTooltip.root.isVisible) {
                    val toolbarParams = recommendationTooltip.root.layoutParams as ViewGroup.MarginLayoutParams
                    toolbarParams.topMargin = top
                }

                // For example, a top inset of 60 and an offset of 100 give startY = 160.
                // AnimationUpdateListener reads pendingCount as its bottom padding.
                owner.startY = top + offset
                owner.pendingCount = bottom + mainActivity.getBottomNavigation().getOffset(false)
                bucketListRecyclerView.apply {
                    setPadding(paddingLeft, owner.startY, paddingRight, owner.pendingCount)
                    scrollToPosition(0)
                }
            }
        }
    }
}
