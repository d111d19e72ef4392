package actions

import app.discover.DiscoverAdapter
import app.discover.DiscoverCarouselView
import app.discover.removeRow

/** Removes an emptied carousel row from the feed; [kind] is the row kind that asked (1). */
class CarouselRemovalTask(
    private val adapter: DiscoverAdapter,
    private val view: DiscoverCarouselView,
    val kind: Int
) : Runnable {
    override fun run() {
        removeRow(adapter, view.bucket)
    }
}
