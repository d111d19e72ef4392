/*
 * Routes each value that reaches this observer to one of nine screen handlers, chosen by
 * callbackId. Ids 0 to 7 each cast activity to one fixed screen type and the value to the type
 * that branch expects, and any other id is handled as the browse-bucket screen. A mismatched id,
 * screen or value type therefore fails at the cast inside onChanged. The branches only read and
 * change state held by the screen; the observer keeps nothing between calls.
 */
package app.checkout

import items.AdapterItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemAdapter
import app.discover.buckets.BrowseBucketFavoriteAdded
import app.discover.buckets.BucketItemClickHandler
import app.discover.buckets.BucketScrollListener
import app.discover.buckets.RecommendationBucketItem
import app.discover.buckets.StoreListItem
import app.discover.buckets.TextBucketItem
import app.checkout.address.CountryPopup
import app.checkout.address.ProgressController
import app.itemlist.GlobalLayoutAnimator
import app.ui.discover.DiscoverFragment
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketLayoutManager
import com.app.tgtg.customview.RecommendationEmptyCard
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AbortState
import search.SearchFilter
import items.ItemViewData
import map.MapFragment
import x4.TermsAccessCountryListener
import tracking.ImpressionTracker as Tracker
import util.ViewUtils

/**
 * 여러 화면이 함께 쓰는 LiveData Observer.
 * [callbackId]에 따라 [activity]로 받은 화면에서 실행할 처리를 고른다.
 */
class ActivityObserver(val activity: Any, val callbackId: Int) : Observer<Any?> {
    /**
     * Runs once per emitted value; null is tolerated only where the cast target is nullable
     * (branches 0, 2, 4 and the default), and branch 6 ignores the value entirely.
     */
    override fun onChanged(value: Any?) {
        when (callbackId) {
            0 -> {
                val fragment = activity as CheckoutFragment
                val state = value as AbortState?
                fragment.progressController?.hide()
                // 주문 취소 요청 중일 때만 결과를 처리한다.
                if (fragment.isCancelling) {
                    // Only these three states give user feedback; any other state, including null,
                    // is dropped silently but still clears the flag below.
                    when (state) {
                        AbortState.SUCCEEDED -> fragment.onOrderCancelled()
                        AbortState.ALREADY_CANCELLED -> fragment.showCancelError(R.string.cancel_order_error_already_cancelled)
                        AbortState.DEADLINE_EXCEEDED -> fragment.showCancelError(R.string.cancel_order_error_deadline_exceeded)
                        else -> {}
                    }
                    // Reset after each handled result so that later emissions, outside a cancel
                    // request, are ignored by the check above.
                    fragment.isCancelling = false
                }
            }
            1 -> {
                val activity = activity as FilterActivity
                val filter = value as SearchFilter
                activity.applyFilter(filter)
            }
            2 -> {
                val activity = activity as ItemViewActivity
                val it = value as Boolean?
                if (it != null) {
                    if (it) {
                        // The controller is created lazily on the first true and then reused, so
                        // repeated true values show the same instance; a false before any true
                        // does nothing because of the safe call.
                        if (activity.disposable == null) {
                            activity.disposable = ProgressController(activity)
                        }
                        activity.disposable!!.show(activity.binding.rootLayout)
                    } else {
                        activity.disposable?.hide()
                    }
                }
            }
            3 -> {
                val activity = activity as TermsAccessActivity
                val it = value as ArrayList<Country>
                // The progress view is hidden in both outcomes, and an empty country list is
                // treated as a load failure that closes the screen after the toast.
                activity.binding!!.progressView.visibility = View.GONE
                if (it.isEmpty()) {
                    Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                    activity.onBackPressed()
                } else {
                    activity.countryPopup = CountryPopup(activity, it, TermsAccessCountryListener(activity))
                    // The default country is stored in the view model before updateCountry, which
                    // is passed that stored value.
                    activity.viewModel.selectedCountry = ViewUtils.getDefaultCountry(activity, it)
                    activity.updateCountry(activity.viewModel.selectedCountry)
                }
            }
            4 -> {
                val fragment = activity as DiscoverFragment
                val it = value as Boolean?
                if (it != null && it) {
                    fragment.hideVerifyEmailBanner()
                    Toast.makeText(fragment.context, R.string.verify_email_title, Toast.LENGTH_LONG).show()
                }
            }
            5 -> {
                val fragment = activity as MapFragment
                val it = value as Boolean
                // The indicator shows only while loading is true, the fragment is visible and
                // viewMode is 1; every other combination hides it, so hiding the fragment or
                // changing mode while loading also removes it.
                if (it && fragment.isVisible && fragment.viewMode == 1) {
                    fragment.progressController.show(fragment.mapView)
                } else {
                    fragment.progressController.hide()
                }
            }
            6 -> {
                val activity = activity as ManufacturerItemDetailsActivity
                // The emitted value is not used; the item comes from the view model, and the !!
                // throws if that holds no item yet.
                val item: Item = activity.viewModel.item.value!!
                if (ViewUtils.isAvailable(item)) {
                    val binding = activity.binding
                    val bottomNavMnu = binding.bottomSheetMnu
                    // The animator is attached only for available items and is called on a later
                    // global layout pass of the bottom sheet.
                    bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                        GlobalLayoutAnimator(bottomNavMnu, binding, activity)
                    )
                }
                // The impression is tracked for every item, available or not; the origin read from
                // saved state may be null.
                val origin = activity.viewModel.savedStateHandle.get<String>("fillerType")
                Tracker.getInstance(activity).trackImpression(item, origin)
            }
            7 -> {
                val activity = activity as RecommendationActivity
                val preferences = value as UserItemPreferences
                activity.updateEnabledState(preferences, true)
            }
            else -> {
                val activity = activity as BrowseBucketActivity
                val bucket = value as DiscoverBucket?
                if (bucket != null) {
                    var result: Any? = bucket
                    val bucketType = activity.displayType
                    // result ends up null when displayType is null, or for LOGO_ONLY when the
                    // bucket has no stores; otherwise it stays the non-null bucket. Example: a
                    // LOGO_ONLY bucket with null stores sets stores to an empty list but still
                    // aborts below.
                    if (bucketType == null) {
                        result = null
                    } else if (bucketType == "LOGO_ONLY") {
                        val stores = bucket.stores
                        result = stores
                        activity.stores = stores ?: ArrayList()
                    } else {
                        activity.bucket = bucket
                    }
                    // 버킷 종류가 없거나 매장 목록이 없으면 오류를 알리고 화면을 닫는다.
                    if (result == null) {
                        Toast.makeText(activity, activity.getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
                        activity.onBackPressed()
                        return
                    }
                    val binding = activity.binding
                    (binding.loadingView as TGTGLoadingView).visibility = View.GONE
                    // Cleared before rebuilding so a repeated emission replaces rather than
                    // appends rows; a RECOMMENDATIONS bucket without items leaves it empty and
                    // shows only the empty card.
                    activity.adapter.clear()
                    val type = activity.displayType
                    if (type != null) {
                        if (type == "RECOMMENDATIONS" && activity.bucket?.items.isNullOrEmpty()) {
                            (binding.recommendationEmptyCard as RecommendationEmptyCard).visibility = View.VISIBLE
                        } else {
                            (binding.recommendationEmptyCard as RecommendationEmptyCard).visibility = View.GONE
                            val adapter = activity.adapter
                            val list: ArrayList<Any>
                            // For LOGO_ONLY, activity.bucket is not assigned on this path, so the
                            // header description comes from whatever bucket the screen already
                            // holds, or an empty string; three stores give four rows.
                            if (type == "LOGO_ONLY") {
                                val stores: ArrayList<StoreInformation>? = activity.stores
                                list = ArrayList()
                                if (!stores.isNullOrEmpty()) {
                                    for (information in stores) {
                                        list.add(StoreListItem(information))
                                    }
                                }
                                list.add(0, TextBucketItem(activity.bucket?.description.orEmpty(), -1))
                            } else {
                                val bucketItems = activity.bucket?.items
                                list = ArrayList()
                                if (!bucketItems.isNullOrEmpty()) {
                                    for (item in bucketItems) {
                                        list.add(ItemViewData(item, BucketItemClickHandler(activity)))
                                    }
                                }
                                val description = activity.bucket?.description
                                // PREFERENCES buckets get a RecommendationBucketItem header
                                // instead of a plain text header.
                                if (type == "PREFERENCES") {
                                    list.add(0, RecommendationBucketItem(description.orEmpty()))
                                } else {
                                    list.add(0, TextBucketItem(description.orEmpty(), -1))
                                }
                                // 즐겨찾기 안내는 앞쪽 4번째 위치(목록이 짧으면 끝)에 넣는다.
                                list.add(
                                    Math.min(4, list.size),
                                    TextBucketItem(
                                        activity.getString(R.string.item_list_favorite_quicktip),
                                        R.drawable.ic_favorite_quicktip
                                    )
                                )
                            }
                            // Example: two items plus the header make three rows, so the quick tip
                            // goes to index 3 as the last row; with ten items it goes to index 4,
                            // after the header and three items.
                            adapter.setItems(list)
                        }
                    }
                    // Set even when the empty card is shown; rows that are not ItemViewData, or
                    // whose item is null, are ignored on click.
                    activity.adapter.onClickListener = ItemAdapter<AdapterItem<*, *>> { row ->
                        (row as? ItemViewData)?.item?.let(BrowseBucketFavoriteAdded(activity)::invoke)
                    }
                    // The RecyclerView gets its adapter and a new BrowseBucketLayoutManager only
                    // after the rows are set.
                    val listBinding = activity.binding
                    (listBinding.rvView as RecyclerView).adapter = activity.adapter
                    (listBinding.rvView as RecyclerView).layoutManager = BrowseBucketLayoutManager(activity)
                    (listBinding.rvView as RecyclerView).addOnScrollListener(BucketScrollListener(activity))
                    Tracker.getInstance(activity).trackScreenView()
                    // Before any row is laid out, findFirstVisibleItemPosition returns
                    // RecyclerView.NO_POSITION, which is -1, so only the pending flag is set.
                    val layoutManager = (activity.binding.rvView as RecyclerView).layoutManager
                    // Above -1, trackVisibleItems runs now. Otherwise impressionsPending records that it
                    // is still owed.
                    if ((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > -1) {
                        activity.trackVisibleItems()
                    } else {
                        activity.impressionsPending = true
                    }
                }
            }
        }
    }
}
