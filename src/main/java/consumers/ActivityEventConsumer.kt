package consumers

import base.BaseActivity
import io.reactivex.functions.Consumer
import morestuff.MoreStuffFragment
import util.ViewUtils

/**
 * Moves the More tab's content below the status bar whenever the host activity reports new
 * window insets.
 */
class ActivityEventConsumer(
    private val fragment: MoreStuffFragment,
    private val activity: BaseActivity,
) : Consumer<BaseActivity.Insets> {
    override fun accept(insets: BaseActivity.Insets) {
        // The stream lives as long as the activity; without a view there is no binding to move.
        if (activity.isFinishing || fragment.view == null) {
            return
        }
        ViewUtils.applyTopInset(fragment.binding.root, insets.top)
    }
}
