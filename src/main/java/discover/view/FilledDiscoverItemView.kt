/*
 * Fills a discover card for one Item: `init` inflates and binds the layout once, and each
 * `setItem` call rewrites every field from the given item. `setItem` sets the store name, cover
 * and logo images, a pickup-time label, the item name, the old and current price, the favorite
 * icon, distance and rating, plus an accessibility description. Availability from
 * `ViewUtils.isAvailable` both dims the images and picks the price colour. The view also hangs a
 * listener on the item, so later favorite changes on that item update the icon with animation.
 * `itemContainer`, `initViews` and `favoriteOnClickLister` come from `DiscoverItemBaseView`.
 */
package discover.view

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.databinding.FilledDiscoverItemBinding
import extensions.setOnClickAction
import extensions.setVisible
import config.FeatureFlags
import model.DiscoverItem
import androidx.core.content.ContextCompat
import util.DateParser
import util.ViewUtils
import java.text.DecimalFormat

class FilledDiscoverItemView(context: Context) : DiscoverItemBaseView(context) {
    private var binding: FilledDiscoverItemBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so the binding
        // wraps the inflated child rather than this view.
        val view = LayoutInflater.from(context).inflate(R.layout.discover_top_magic_bag_view, this, false)
        addView(view)
        binding = FilledDiscoverItemBinding.bind(view)
        // This lookup must follow `addView`, because `findViewById` only searches children that
        // are already attached.
        itemContainer = findViewById(R.id.clContainer)
        initViews()
    }

    //region Private_funs


    private fun setOldPrice(item: Item) {
        // The struck-through old price shows only when a display value exists and its minorUnits
        // is not 0; a value with minorUnits 0 hides it. The strike flag is OR-ed into the existing
        // paint flags so other flags are kept.
        if (item.information.displayValue != null && item.information.displayValue?.minorUnits != 0) {
            binding.tvOriginalPrice.text = FeatureFlags.formatPrice(item.information.displayValue, 1)
            binding.tvOriginalPrice.visibility = View.VISIBLE
            binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else
            binding.tvOriginalPrice.visibility = View.GONE

    }


    //end region

    //region Public_funs

    override fun setItem(item: DiscoverItem?) {
        // The base class must store the item first, since `getItem` below just returns the base
        // class's value.
        super.setItem(item)
        // The caller must pass a non-null Item; any other value fails this cast.
        val magicItem = item as Item

        // The context may be a wrapper, so the hosting Activity is resolved explicitly for image
        // loading.
        val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity

        // An empty store name uses INVISIBLE rather than GONE, so the row keeps its space.
        if (ViewUtils.isEmptyOrNull(magicItem.store.storeNameAndBranch))
            binding.storeName.visibility = INVISIBLE
        else {
            binding.storeName.text = magicItem.store.storeNameAndBranch
            binding.storeName.visibility = VISIBLE
        }

        // An empty URL sets a transparent image so nothing from an earlier bind stays visible.
        if (ViewUtils.isEmptyOrNull(magicItem.information.coverPicture.currentUrl))
            binding.storeCoverImage.setImageResource(android.R.color.transparent)
        else
            ViewUtils.loadImage(activity, magicItem.information.coverPicture.currentUrl, binding.storeCoverImage)

        if (ViewUtils.isEmptyOrNull(magicItem.logoPicture.currentUrl))
            binding.ivStoreLogo.setImageResource(android.R.color.transparent)
        else
            ViewUtils.loadImage(activity, magicItem.logoPicture.currentUrl, binding.ivStoreLogo)

        // Unavailable items are dimmed to 40% opacity on both the cover and its gradient.
        binding.storeCoverImage.alpha = if (ViewUtils.isAvailable(magicItem)) 1.0f else 0.4f
        binding.gradient.alpha = if (ViewUtils.isAvailable(magicItem)) 1.0f else 0.4f

        binding.tvCollectTime.visibility = VISIBLE

        // A real time needs an item that is not INACTIVE_TODAY and both interval ends. A start
        // today or tomorrow fills the matching template, and any later day uses the full interval
        // formatter. Anything else shows the closed label.
        if (magicItem.itemState != ItemState.INACTIVE_TODAY && magicItem.pickupInterval.intervalStart != null && magicItem.pickupInterval.intervalEnd != null) {
            binding.tvCollectTime.text = if (DateParser.isToday(magicItem.pickupInterval.intervalStart!!))
                context.getString(R.string.discover_pickup_time_today).format(DateParser.formatPickupTime(context, magicItem.pickupInterval))
            else if (DateParser.isTomorrow(magicItem.pickupInterval.intervalStart!!))
                context.getString(R.string.discover_pickup_time_tomorrow).format(DateParser.formatPickupTime(context, magicItem.pickupInterval))
            else
                DateParser.formatPickupInterval(context, magicItem.pickupInterval, magicItem.itemState, true)
        } else
            binding.tvCollectTime.text = context.getString(R.string.store_item_label_closed)

        binding.itemName.text = ViewUtils.getItemName(context, magicItem)
        binding.itemName.visibility = VISIBLE

        setOldPrice(magicItem)
        binding.price.text = FeatureFlags.formatPrice(magicItem.information.displayPrice, 1)
        binding.price.setTextColor(ContextCompat.getColor(context, if (ViewUtils.isAvailable(magicItem)) R.color.brand_green_dark else R.color.gray))

        // This sets the initial state without animation; only later changes through the listener
        // below animate.
        binding.favIcon.updateFavoriteIcon(magicItem.favorite, false)
        binding.favIcon.setOnClickAction {
            Log.d("Discover", "FilledDiscoverItemView, favorite Click")
            favoriteOnClickLister?.let { action -> action() }
        }

        itemContainer?.let {
            // Store, item name, availability, pickup interval (formatted with false here, unlike
            // the label), distance and price are joined with "... " separators.
            it.contentDescription = "${magicItem.store.storeNameAndBranch}... ${ViewUtils.getItemName(context, magicItem)}... ${ViewUtils.availabilityText(context, magicItem, true)}... ${DateParser.formatPickupInterval(
                context,
                magicItem.pickupInterval,
                magicItem.itemState,
                false
            )}... ${FeatureFlags.formatDistance(magicItem.distance)}... ${FeatureFlags.formatPrice(magicItem.information.displayPrice, 1)}... "
        }


        // This assignment replaces any earlier listener on this item, so only the latest bound
        // view receives changes.
        magicItem.onFavoriteChangedListener = { isFavorite ->
            binding.favIcon.updateFavoriteIcon(isFavorite, true)
        }
        binding.distance.text = FeatureFlags.formatDistance(magicItem.distance)
        // Only a distance of exactly 0.0 hides the label.
        if (magicItem.distance == 0.0)
            binding.distance.setVisible(false)
        else
            binding.distance.setVisible(true)

        val avgRating = magicItem.information.averageOverallRating
        if (avgRating != null) {
            binding.itemRating.setVisible(true)
            binding.ratingIcon.setVisible(true)
            binding.distanceSeparator.setVisible(true)
            binding.space.setVisible(true)
            // The pattern "#.0" keeps one decimal and drops a leading zero: for example, 4.36
            // shows "4.4" and 0.5 shows ".5".
            binding.itemRating.text = DecimalFormat("#.0").format(avgRating.rating)

            // The separator and spacer appear only when both the rating and the distance are
            // visible.
            if (magicItem.distance == 0.0) {
                binding.distanceSeparator.setVisible(false)
                binding.space.setVisible(false)
            }
            else {
                binding.distanceSeparator.setVisible(true)
                binding.space.setVisible(true)
            }
        } else {
            binding.itemRating.setVisible(false)
            binding.ratingIcon.setVisible(false)
            binding.distanceSeparator.setVisible(false)
            binding.space.setVisible(false)
        }
    }

    override fun getItem(): DiscoverItem? = super.getItem()


    //end region
}
