package callbacks

import app.discover.DiscoverAdapter
import app.discover.NoRecommendationView
import app.discover.removeRow

/** Removes the "no recommendation" card from the feed once it was closed. */
class RecommendationRemovalTask(
    private val adapter: DiscoverAdapter,
    private val view: NoRecommendationView,
    val kind: Int
) : Runnable {
    override fun run() {
        view.bucket?.let { removeRow(adapter, it) }
    }
}
