/*
 * A scroll listener that asks the bucket activity to re-check which entries are on screen whenever
 * the list moves vertically by more than ten pixels in one callback.
 */
package app.discover.buckets

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity

class BucketScrollListener(
    private val activity: BrowseBucketActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // Small moves are ignored: a dy of -11 or 11 triggers tracking, while any dy from -10 to
        // 10 does not.
        when {
            dy < -10 -> {
                // Scrolled up
                activity.trackVisibleItems()
            }
            dy > 10 -> {
                // Scrolled down
                activity.trackVisibleItems()

            }
        }
    }
}
