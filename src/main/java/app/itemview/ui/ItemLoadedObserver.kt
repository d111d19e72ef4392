package app.itemview.ui

import android.view.View
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import config.FeatureFlags
import util.DateParser
import util.ViewUtils

/**
 * Shows the loaded item on the item screen: name, store, price, pickup window, what is left,
 * pictures, favourite state, the description and packaging modules and the pickup address. An
 * item that cannot be reserved gets the disabled button with its state (ItemViewActivity.updateButton).
 */
class ItemLoadedObserver(private val activity: ItemViewActivity) : Observer<Item> {

    override fun onChanged(value: Item) {
        val item = value
        val binding = activity.binding

        binding.titleView.text = ViewUtils.getItemName(activity, item)
        binding.subtitleView.text = item.store.storeNameAndBranch
        binding.priceView.text = FeatureFlags.formatPrice(item.information.displayPrice, 1)
        binding.pickupTime.text =
            DateParser.formatPickupInterval(activity, item.pickupInterval, item.itemState, true)
        binding.quantityView.text = if (ViewUtils.isAvailable(item)) {
            activity.resources.getQuantityString(R.plurals.item_view_bags_left, item.itemsAvailable, item.itemsAvailable)
        } else ViewUtils.availabilityText(activity, item, true)

        ViewUtils.loadImage(activity, item.information.coverPicture.currentUrl, binding.heroImage)
        ViewUtils.loadImage(activity, item.logoPicture.currentUrl, binding.logoView)

        binding.favoriteIcon.updateFavoriteIcon(item.favorite, false)
        // Later changes (the heart on this screen) animate the icon.
        item.onFavoriteChangedListener = { isFavorite -> binding.favoriteIcon.updateFavoriteIcon(isFavorite, true) }

        binding.descriptionModule.bindItem(item)
        binding.packagingModule.bindItem(item)

        val address = item.pickupLocation.address
        binding.addressText.text = listOfNotNull(address?.streetAddress, address?.postalCode, address?.city)
            .filter { it.isNotBlank() }
            .joinToString(", ")

        if (ViewUtils.isAvailable(item)) {
            binding.soldOutModule.visibility = View.GONE
            binding.reserveButton.text = activity.getString(R.string.item_view_reserve_button)
            binding.reserveButton.isEnabled = true
        } else {
            binding.soldOutModule.visibility = View.VISIBLE
            activity.updateButton()
        }
    }
}
