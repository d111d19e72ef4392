/*
 * Shows the items of one discover bucket as a list. onCreate reads the bucket's title, display
 * type, filler type and entry point from the intent. It then loads one page of the bucket through
 * BrowseBucketViewModel, and observers on the view model's LiveData show the loading view, the
 * recommendation card and the list. trackVisibleItems records impressions for the store rows on
 * screen, and a result from the recommendation screen is passed back to this screen's caller.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import adapters.ItemAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import items.ItemViewData as StoreItemCell
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.databinding.DiscoverBrowseBucketsBinding
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucketAttrs
import com.app.tgtg.model.remote.item.StoreInformation
import items.AdapterItem
import kotlinx.coroutines.launch
import subscriptions.LambdaSubscriber
import impressions.ImpressionContextType
import tracking.ImpressionTracker
import ui.setSafeOnClickListener
import util.setStatusBarColor
import app.checkout.address.ProgressController
import app.checkout.ActivityObserver

class BrowseBucketActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var title: String? = ""
    var enterFrom: String? = null

    var adapter = ItemAdapter<AdapterItem<*, *>>()

    /**
     * Mirrors the latest bucket the view model published; only the observer in onCreate sets it,
     * so reading it before the first load arrives throws.
     */
    lateinit var bucket: DiscoverBucket

    lateinit var stores: ArrayList<StoreInformation>

    /**
     * True until the first impressions are tracked; BrowseBucketLayoutManager sets it to false
     * right before calling trackVisibleItems, so impressions are tracked only on that first
     * layout.
     */
    var impressionsPending = true

    private val viewModel by viewModels<BrowseBucketViewModel>()

    lateinit var binding: DiscoverBrowseBucketsBinding

    @JvmField
    var emptyCardBinding: ProgressController? = null

    var displayType: String? = ""

    var fillerType: String? = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 656 is the request code used when opening RecommendationActivity; when that screen ends
        // with RESULT_OK and data, the data is handed on as this screen's result and the screen
        // closes, so the caller receives it.
        if (requestCode == 656 && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        DiscoverBrowseBucketsBinding.inflate(layoutInflater).also { binding = it }

        setContentView(binding.root)
        window.setStatusBarColor(this, R.color.background_beige)

        title = intent.getStringExtra(DiscoverBucketAttrs.TITLE.name)
        displayType = intent.getStringExtra(DiscoverBucketAttrs.DISPLAY_TYPE.name)
        enterFrom = intent.getStringExtra("enter_from")
        fillerType = intent.getStringExtra(DiscoverBucketAttrs.FILLER_TYPE.name)

        with(viewModel) {
            bucket.observe(this@BrowseBucketActivity) {
                this@BrowseBucketActivity.bucket = it
            }
            // Fills the list (ActivityObserver's branch for this screen, which no other kind takes).
            bucket.observe(this@BrowseBucketActivity, ActivityObserver(this@BrowseBucketActivity, 8))

            contentVisible.observe(this@BrowseBucketActivity) {
            }

            loading.observe(this@BrowseBucketActivity) {
                binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE
            }

            refreshing.observe(this@BrowseBucketActivity) {
                binding.recommendationEmptyCard.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        with(viewModel) {
            this.fillerType = this@BrowseBucketActivity.fillerType

            // With no filler type, refreshing turns true, which shows the recommendation empty
            // card through the observer above.
            if (this@BrowseBucketActivity.fillerType.isNullOrEmpty()) {
                refreshingLiveData.value = true
            }

            // The load runs in the view model's scope, so it is cancelled when the view model is
            // cleared; its result reaches both bucket observers.
            viewModelScope.launch {
                bucketLiveData.value = itemRepository.getBucket(fillerType, pageSize)
            }

            loadingLiveData.value = true
        }

        with(binding) {
            recommendationEmptyCard.binding.actionButton.visibility = View.GONE
            recommendationEmptyCard.onEditRecommendation = {
                val intent = Intent(this@BrowseBucketActivity, RecommendationActivity::class.java).apply {
                    putExtra("IS_FROM_DISCOVER", true)
                }

                this@BrowseBucketActivity.startActivityForResult(
                    intent,
                    656
                )
                this@BrowseBucketActivity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            toolbarBucket.ivToolbarBack.setSafeOnClickListener {
                onBackPressed()
            }

            toolbarBucket.tvToolbarTitle.text = title

            val eventSubscriber = LambdaSubscriber<Any> { }
            eventStream().subscribe(eventSubscriber)
            addDisposable(eventSubscriber)

            val secondEventSubscriber = LambdaSubscriber<Any> { }
            eventStream().subscribe(secondEventSubscriber)
            addDisposable(secondEventSubscriber)

            setupAppBarScrolling(appBarLayout, rvView)
        }
    }

    /**
     * Records an impression for each store row from the first to the last visible position, both
     * included, with the row's position and this bucket's filler type. The layout manager must be
     * a LinearLayoutManager, since the cast fails otherwise.
     */
    fun trackVisibleItems() {
        val relOnTouchF: RecyclerView.LayoutManager? = binding.rvView.layoutManager
        val relOnTouchL = relOnTouchF as LinearLayoutManager
        var f: Int = relOnTouchL.findFirstVisibleItemPosition()
        val s: Int = relOnTouchF.findLastVisibleItemPosition()
        // -1 means no row is visible, so nothing is tracked; with first 2 and last 5, positions 2,
        // 3, 4 and 5 are handled.
        if (f == -1 || s == -1 || f > s) {
            return
        }
        do {
            val item: AdapterItem<*, *>? = adapter.getItem(f)
            val itemView: View? = relOnTouchF.findViewByPosition(f)
            // Only rows that are store cells holding an item and whose view is laid out are
            // counted; other rows are skipped.
            if (itemView != null && (item as? StoreItemCell)?.item != null) {
                val trackingItem = (item as? StoreItemCell)?.item!!
                    ImpressionTracker.getInstance(this).trackImpression(
                        trackingItem,
                        itemView,
                        ImpressionContextType.BUCKET,
                        0,
                        f,
                        fillerType
                    )
            }

            val i = f + 1
            // Stops once the last visible position has been handled, so the loop runs last - first
            // + 1 times.
            if (f == s) {
                return
            }
            f = i
        } while (true)
    }
}
