package locationpicker

import app.discover.DiscoverAdapter
import app.discover.DiscoverRecommendationsView
import app.discover.removeRow

/** Removes the recommendation preferences card from the feed. */
class PreferencesRemovalTask(
    private val adapter: DiscoverAdapter,
    private val view: DiscoverRecommendationsView,
    val kind: Int
) : Runnable {
    override fun run() {
        removeRow(adapter, view.bucket)
    }
}
