/*
 * Lays the bucket list out vertically and, after the first layout that shows rows, starts
 * impression tracking on its BrowseBucketActivity.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BrowseBucketLayoutManager(val activity: BrowseBucketActivity) : LinearLayoutManager(activity) {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Runs only while the activity's flag is set; clearing it before trackVisibleItems makes
        // later layouts return here at once.
        val pending = activity.impressionsPending
        if (pending == false) {
            return
        }
        val lastVisibleItemPosition: Int = this.findLastVisibleItemPosition()
        if (lastVisibleItemPosition < 0) {
            return
        }
        val visibleItemCount: Int = this.findLastVisibleItemPosition() - this.findFirstVisibleItemPosition() + 1
        if (visibleItemCount <= 0) {
            return
        }
        activity.impressionsPending = false
        activity.trackVisibleItems()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so rows fill the width and wrap their
        // height.
        return RecyclerView.LayoutParams(-1, -2)
    }
}
