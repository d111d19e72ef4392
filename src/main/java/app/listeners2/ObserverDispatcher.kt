/*
 * Applies values emitted by observed LiveData to a screen: the integer `kind` picks a branch in
 * `onChanged`, and both `target` and the emitted value `o` are cast to the types that branch
 * expects. Kinds 0 to 4 have their own branches, and any other value binds an `Item` into a
 * `ManufacturerItemDetailsActivity`. Kind 4 pages map results: it appends each page to the
 * fragment's `items`, requests the next page while pages come back full at 400, and clears the
 * loading flag once a short page arrives. The dispatcher keeps no state of its own; it reads and
 * writes fields on its target and that target's view model.
 */
package app.listeners2

import analytics.Analytics
import analytics.AnalyticsEvent
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.adyen.checkout.core.exception.ComponentException
import com.adyen.checkout.qrcode.QRCodeComponent
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import coroutines.CoroutineBuilders
import app.ui.discover.DiscoverFragment
import itemview.ShowOverlayRunnable
import app.itemlist.ScrollToBottomListener
import map.MapFragment
import map.MapSearchCoroutine
import map.MapStatus
import map.position
import app.navigation.result.NavigationResult
import app.navigation.result.NavigationIntent as Open
import app.formatting.PriceFormatter
import androidx.core.content.ContextCompat
import app.db.dao.StartupState
import state.CallResult
import util.DateParser
import util.ViewUtils
import java.util.ArrayList

/**
 * A mismatch between `kind`, `target` and the runtime type of `o` surfaces as a cast failure
 * inside `onChanged`.
 */
class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (this.kind) {
            // The emitted value is passed on as a nullable `ComponentException`.
            0 -> (this.target as QRCodeComponent).notifyException(
                o as ComponentException?
            )

            1 -> {
                val activity = this.target as ItemViewActivity
                // A null list does nothing, and an empty list also leaves the nearby-stores module
                // as it was rather than hiding it.
                val list = o as List<Item>?
                if (list != null) {
                    val hasStores = list.isNotEmpty()

                    if (hasStores) {
                        val binding = activity.binding

                        binding.nearbyStoresModule.visibility = View.VISIBLE

                        // The view model's current item is cast to a non-null `Item`, so this
                        // branch needs that LiveData to already hold a value.
                        binding.nearbyStoresModule.item = activity.viewModel.item.value as Item

                        binding.nearbyStoresModule.setData(list)

                        binding.nearbyStoresModule.onFavoriteClick = ShowOverlayRunnable(activity)
                    }
                }
            }

            2 -> {
                val activity = this.target as TermsAccessActivity
                // Only `NavigationIntent` results act; null or any other `NavigationResult` is
                // ignored.
                val result = o as NavigationResult?

                if (result is Open) {
                    val open = result

                    activity.startActivity(open.toIntent(activity))

                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left,
                    )

                    // `finishAffinity` runs after the new activity is started, closing this
                    // activity and those below it in the task.
                    if (open.finishAffinity) {
                        activity.finishAffinity()
                    }
                }
            }

            3 -> {
                val fragment = this.target as DiscoverFragment

                // `requireActivity` throws if the fragment is not attached when the value arrives.
                val activity = fragment.requireActivity()

                if (activity is MainActivity) {
                    val navigator = activity.navigator

                    // The refresh goes to whatever `DiscoverFragment` the navigator reports as
                    // current, which need not be `target`; if another fragment is current, nothing
                    // happens.
                    val current = navigator.currentFragment()

                    if (current is DiscoverFragment) {
                        current.refreshDiscover()
                    }
                }
            }

            4 -> {
                val fragment = this.target as MapFragment
                // `o` must be a non-null `ArrayList` of items; a null value fails the cast.
                val list = o as ArrayList<Item>

                // Any throwable raised while launching `MapSearchCoroutine` is swallowed, so the
                // page handling below still runs.
                try {
                    CoroutineBuilders.launch(
                        fragment,
                        null,
                        MapSearchCoroutine(fragment, null),
                        3,
                    )
                } catch (_: Throwable) {
                }

                // Both the accumulated items and the new page are empty. The status becomes
                // `Success(Initial)` when startup is ready or restoring, otherwise `Idle`, and the
                // loading flag, markers and adapter are all cleared.
                if (fragment.items.isEmpty() && list.isEmpty()) {
                    if (StartupState.status.isReady() || StartupState.status.isRestoring()) {
                        fragment.setState(CallResult.Success(MapStatus.Initial))
                    } else {
                        fragment.setState(CallResult.Idle)
                    }

                    fragment.viewModel.isLoading.postValue(false)

                    fragment.clusterRenderer.clearMarkers()

                    fragment.mapAdapter.clear()
                } else {
                    if (fragment.shouldResetMap) {
                        fragment.resetMap()
                    }

                    // Only the first non-empty load hands the page to the cluster manager and
                    // clusters it. Later pages reach the map only through `showItems`.
                    if (fragment.isFirstLoad) {
                        fragment.isFirstLoad = false

                        fragment.clusterManagerAdapter.addItems(list)
                        fragment.clusterManagerAdapter.cluster()
                    }

                    // `items` accumulates across pages, so `showItems` always receives every item
                    // loaded so far, not just this page.
                    fragment.items.addAll(list)

                    fragment.showItems(fragment.items)

                    // A full page of 400 results means more may follow
                    if (list.size == 400) {
                        // A full page of 400 increments `page` (for example 0 to 1) and loads the
                        // next page. The loading flag stays on because the `< 400` check below is
                        // false; a page of 399 ends paging.
                        fragment.page++
                        fragment.loadPage(fragment.page)
                    } else if (fragment.items.isNotEmpty() && fragment.searchBounds != null) {
                        // When no accumulated item lies inside the search bounds, the camera moves
                        // to the user location. Without a location, `return@run` leaves only this
                        // block, and the loading flag below is still cleared.
                        run {
                            val iterator = fragment.items.iterator()

                            var anyInBounds = false
                            while (iterator.hasNext()) {
                                val element = iterator.next()

                                // The bounds are re-read for each item, and the loop visits every
                                // item even after finding a match.
                                val bounds = fragment.searchBounds

                                if (bounds != null) {
                                    if (bounds.contains(element.position)) {
                                        anyInBounds = true
                                    }
                                }
                            }

                            if (!anyInBounds) {
                                val location = fragment.userLocation ?: return@run

                                fragment.moveCamera(location)
                            }
                        }
                    }

                    // `postValue` clears the loading flag only for the last page, whether it is
                    // short or empty.
                    if (list.size < 400) {
                        fragment.viewModel.isLoading.postValue(false)
                    }
                }
            }

            else -> {
                val activity = this.target as ManufacturerItemDetailsActivity
                // A null item leaves the details screen unchanged.
                val item = o as Item?

                if (item != null) {
                    val binding = activity.binding

                    if (ViewUtils.isAvailable(item)) {
                        binding.availabilityLabelMnu.text = ViewUtils.availabilityText(activity, item, true)
                        binding.availabilityLabelMnu.background = ViewUtils.availabilityBackground(activity, item, 12)

                        // This is the only place that sets `isAvailable`; the unavailable path
                        // does not reset it to false.
                        activity.viewModel.isAvailable = true

                        binding.coverImageMnu.alpha = 1.0f
                        binding.timeInfoLayoutMnu.visibility = View.VISIBLE

                        Analytics.instance.track(
                            AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                            "Manufacturers_Item",
                            item.store.isManufacturer,
                        )
                    } else {
                        activity.updateActionButton()
                        // For an unavailable item, the action button is updated, a
                        // `ScrollToBottomListener` is registered for the bottom bar's layout pass,
                        // and the bottom bar and its shadow are made visible.
                        binding.bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                            ScrollToBottomListener(
                                binding.bottomNavMnu,
                                binding,
                            ),
                        )
                        binding.bottomNavShadowMnu.visibility = View.VISIBLE
                        binding.bottomNavLayoutMnu.visibility = View.VISIBLE

                        // The cover is dimmed to 40% opacity and the time info is hidden. The
                        // available path sets both back, so each emission fully decides these two
                        // views.
                        binding.coverImageMnu.alpha = 0.4f
                        binding.timeInfoLayoutMnu.visibility = View.GONE
                    }
                    ViewUtils.loadImage(activity, item.information.coverPicture.currentUrl, binding.coverImageMnu)
                    ViewUtils.loadImage(activity, item.logoPicture.currentUrl, binding.ivStoreLogoMnu)

                    binding.itemNameMnu.text = ViewUtils.getItemName(activity, item)

                    binding.itemNameTopTvMnu.text = ViewUtils.getItemName(activity, item)

                    val labelBinding = activity.binding

                    // A pickup start that exists and is not today is formatted as a date into the
                    // string resource; a null start or one on today falls back to the availability
                    // text. For example, a start tomorrow shows the dated label.
                    labelBinding.collectionLabelMnu.text = if (item.pickupInterval.intervalStart != null && !DateParser.isToday(
                            item.pickupInterval.intervalStart,
                        )
                    ) {
                        activity.getString(R.string.discover_bucket_collection_in_certain_date)
                            .format(
                                DateParser.formatDate(
                                    DateParser.parse(
                                        item.pickupInterval.intervalStart,
                                    ),
                                ),
                            )
                    } else {
                        ViewUtils.availabilityText(activity, item, true)
                    }

                    labelBinding.collectionLabelMnu.background = ViewUtils.availabilityBackground(activity, item, 12)
                    // Padding is 8 dp on the sides and 4 dp on top and bottom, converted to pixels
                    // by `dpToPx`.
                    labelBinding.collectionLabelMnu.setPadding(
                        ViewUtils.dpToPx(8),
                        ViewUtils.dpToPx(4),
                        ViewUtils.dpToPx(8),
                        ViewUtils.dpToPx(4),
                    )

                    labelBinding.newLabelMnu.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE

                    // A null store name shows as empty text.
                    binding.storeNameMnu.text = item.store.storeNameAndBranch ?: ""

                    val priceBinding = activity.binding

                    priceBinding.tvPriceMnu.text = PriceFormatter.format(
                        item.information.displayPrice,
                        1,
                    )

                    // The price is dark green when the item is available and gray otherwise,
                    // following the same `isAvailable` check as above.
                    priceBinding.tvPriceMnu.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            if (ViewUtils.isAvailable(item)) R.color.brand_green_dark else R.color.gray,
                        ),
                    )

                    // The old price is hidden when the display value is missing or has zero minor
                    // units. Otherwise it is shown struck through, and `or` keeps any paint flags
                    // already set.
                    if (item.information.displayValue == null ||
                        item.information.displayValue.minorUnits == 0
                    ) {
                        priceBinding.tvOldPriceMnu.visibility = View.GONE
                    } else {
                        priceBinding.tvOldPriceMnu.text = PriceFormatter.format(
                            item.information.displayValue,
                            1,
                        )

                        priceBinding.tvOldPriceMnu.paintFlags = priceBinding.tvOldPriceMnu.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        priceBinding.tvOldPriceMnu.visibility = View.VISIBLE
                    }

                    val deliveryBinding = activity.binding

                    // Items inactive today show the closed label instead of delivery text.
                    if (item.itemState == ItemState.INACTIVE_TODAY) {
                        deliveryBinding.collectTextMnu.text = activity.getString(R.string.store_item_label_closed)
                        deliveryBinding.collectTextBoldMnu.visibility = View.GONE
                    } else {
                        val deliveryText = activity.getString(R.string.mnu_details_delivery_text)
                            .format(item.information.manufacturerInformation?.estimatedDelivery)

                        // Text up to and including the colon is shown in bold
                        if (deliveryText.indexOf(':') >= 0) {
                            // Only the first colon counts. For example, "Delivery: 3 days" gives
                            // "Delivery:" in bold and " 3 days" in the normal view; text with no
                            // colon hides the bold view.
                            deliveryBinding.collectTextBoldMnu.visibility = View.VISIBLE
                            deliveryBinding.collectTextBoldMnu.text = deliveryText.substring(
                                0,
                                deliveryText.indexOf(':') + 1,
                            )
                            deliveryBinding.collectTextMnu.text = deliveryText.substring(
                                deliveryText.indexOf(':') + 1,
                                deliveryText.length,
                            )
                        } else {
                            deliveryBinding.collectTextBoldMnu.visibility = View.GONE
                            deliveryBinding.collectTextMnu.text = deliveryText
                        }
                    }

                    val layoutParams = deliveryBinding.timeInfoLayoutMnu.layoutParams as ViewGroup.MarginLayoutParams
                    // The margins are 16 dp on the sides, 6 dp on top and 0 dp on the bottom.
                    // Assigning `layoutParams` back to the view applies them.
                    layoutParams.setMargins(
                        ViewUtils.dpToPx(16),
                        ViewUtils.dpToPx(6),
                        ViewUtils.dpToPx(16),
                        ViewUtils.dpToPx(0),
                    )
                    deliveryBinding.timeInfoLayoutMnu.layoutParams = layoutParams

                    // The content description is built from the view model's current item, not
                    // from `o`, and is a single space when that item is null. Its parts are joined
                    // with "... ".
                    val currentItem = activity.viewModel.item.value as Item?
                    binding.itemInfoLayoutMnu.contentDescription = if (currentItem == null) {
                        " "
                    } else {
                        val voiceOverText = StringBuilder()
                            .append(currentItem.store.storeNameAndBranch).append("... ")
                            .append(ViewUtils.getItemName(activity, currentItem)).append("... ")
                            .append(ViewUtils.availabilityText(activity, currentItem, true)).append("... ")
                            .append(
                                DateParser.formatPickupInterval(
                                    activity,
                                    currentItem.pickupInterval,
                                    currentItem.itemState,
                                    false,
                                ),
                            )
                            .append("... ")
                            .append(
                                String.format(
                                    activity.getString(R.string.voice_over_sale_price),
                                    PriceFormatter.format(currentItem.information.displayPrice, 1),
                                ),
                            )
                            .append("... ")
                            .append(
                                String.format(
                                    activity.getString(R.string.voice_over_regular_value),
                                    PriceFormatter.format(currentItem.information.displayValue, 1),
                                ),
                            )
                            .append("... ")
                            .toString()
                        Log.d("ItemViewPresenter", "builder: $voiceOverText")
                        voiceOverText
                    }

                    // The description and store-info views are given the emitted item to bind
                    // themselves.
                    binding.itemDescriptionMnu.bind(item)
                    binding.storeInfoMnu.bind(item)
                }
            }
        }
    }
}
