/*
 * A "discover more" tile that opens BrowseBucketActivity for the bucket it belongs to. `setItem`
 * stores the item and, when it is a DiscoverItemWrapper, that wrapper's bucket. The button's click
 * handler, set once in `init`, reads the bucket at click time, so clicks do nothing until a
 * wrapper has been bound.
 */
package discover.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucketAttrs
import databinding.TopPicksMoreViewBinding
import extensions.setOnClickAction
import model.DiscoverItem
import model.DiscoverItemWrapper

class TopPicksMoreView(context: Context) : DiscoverItemBaseView(context) {

    private var item: DiscoverItem? = null
    private var bucket: DiscoverBucket? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.top_picks_more_view, this, false)
        addView(view)
        val binding = TopPicksMoreViewBinding.bind(view)

        // The binding's root is the container the base class's `initViews` works with.
        itemContainer = binding.root
        initViews()

        binding.btnDiscoverMore.setOnClickAction {
            bucket?.let {
                val bucketIntent = Intent(context, BrowseBucketActivity::class.java)

                // The extras are keyed by the DiscoverBucketAttrs enum names, plus an entry
                // marking "See_More" as the source.
                bucketIntent.putExtra(DiscoverBucketAttrs.FILLER_TYPE.name, it.fillerType)
                bucketIntent.putExtra("enter_from", "See_More")
                bucketIntent.putExtra(DiscoverBucketAttrs.DISPLAY_TYPE.name, it.displayType)
                bucketIntent.putExtra(DiscoverBucketAttrs.TITLE.name, it.bucketTitle)

                (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity).let { mainActivity ->
                    if (it.displayType == "RECOMMENDATIONS")
                        // Only the RECOMMENDATIONS display type is started for a result, with
                        // request code 656, so the result returns to the hosting activity. Both
                        // paths then apply the same slide animation.
                        mainActivity.startActivityForResult(bucketIntent, 656)
                    else
                        mainActivity.startActivity(bucketIntent)

                    mainActivity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }

        }
    }

    override fun setItem(item: DiscoverItem?) {
        // A non-wrapper item replaces the item but leaves any earlier bucket in place.
        this.item = item

        if (item is DiscoverItemWrapper)
            this.bucket = item.bucket
    }

    /**
     * Returns this class's own field, not the base class's stored item.
     */
    override fun getItem(): DiscoverItem? = item
}
