/*
 * Renders a paged list of item rows on top of LoadMoreAdapter, using a data holder for rows of
 * dataViewType and a loading holder for view type 0. Before a data row is bound, onBindViewHolder
 * writes two position flags onto the item. ItemViewHolder later reads them to decide on the
 * tooltip and the trailing additional content. showExtraContent is set from outside once paging
 * reaches its end, as ItemsLoadedHandler does. A row whose item is null is drawn as a hidden card
 * with the additional content and the tooltip showing.
 */
package app.itemlist

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import analytics.Analytics
import items.ItemViewData
import app.databinding.ListItemManufacturerBinding
import app.databinding.LoadItemBinding as LoadingItemBinding
import app.db.dao.UserSession
import config.FeatureFlags as FormatUtils
import app.itembinding.ItemBindingState
import ui.paging.LoadMoreAdapter
import app.settings.AppSettings2 as AppPreferences
import util.DateParser as DateUtils
import util.ViewUtils as ItemViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import dagger.hilt.android.internal.managers.FragmentComponentManager

class ItemListAdapter(val itemChangedCallback: ManufacturerItemListener, items: MutableList<ItemViewData?>?) : LoadMoreAdapter<ItemViewData>(itemChangedCallback, items) {

    var showExtraContent = false

    public override fun onBindViewHolder(holder: LoadMoreAdapter.BaseViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == dataViewType) {
            // Flags are written onto the shared item object before binding, because bindItem reads
            // them back from that item rather than taking the position.
            val data = items?.get(position)
            // mark the first item for the binding
            data?.item?.isFirstItem = position == 0
            // With 2 rows and showExtraContent true, position 1 gets true and position 0 gets
            // false; with 3 rows no position qualifies.
            data?.item?.showAdditionalContentAfterLastItem = items != null && position == items.size - 1 && items.size < 3 && showExtraContent
            (holder as ItemViewHolder).bindItem(items?.get(position))
        }
        else if (viewType == 0)  {
            // View type 0 is the loading footer, which binds without data.
            holder.bind()
        }
    }

    /**
     * Any view type other than dataViewType or 0 throws IllegalStateException through error().
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreAdapter.BaseViewHolder {
        val viewHolder: LoadMoreAdapter.BaseViewHolder = if (viewType == dataViewType) {
            val listItemManufacturerBinding = ListItemManufacturerBinding.inflate(LayoutInflater.from(parent.context))
            ItemViewHolder(listItemManufacturerBinding, itemChangedCallback)
        }
        else if (viewType == 0) {
            val loadingItemBinding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context))
            LoadMoreAdapter.LoadingViewHolder(loadingItemBinding)
        }
        else error("view not set")

        return viewHolder
    }

    /**
     * Holder for one item card; the same instance is rebound as the list scrolls, so every view it
     * touches is set in each bind.
     */
    class ItemViewHolder(val binding: ListItemManufacturerBinding, val itemChangedCallback: ManufacturerItemListener) :
            LoadMoreAdapter.ItemViewHolder<ItemViewData?>(binding, itemChangedCallback) {

        override fun bindItem(data: ItemViewData?) {
            // ItemBindingState supplies the item and the click handlers used at the end of this
            // method; the card click is routed to the listener's showItem.
            val state = ItemBindingState(data?.item, binding, itemChangedCallback::showItem)
            val item = state.item
            if (item != null) {
                val coverUrl = item.information.coverPicture.currentUrl
                // Holders are reused, so the previous row's picture is cleared before the new load
                // starts.
                ItemViewUtils.clearImage(binding.ivStoreCoverImage)
                // The cast throws ClassCastException if the view's context does not resolve to an
                // Activity.
                val activity = FragmentComponentManager.findActivity(binding.root.context) as Activity
                ItemViewUtils.loadImage(activity, coverUrl, binding.ivStoreCoverImage)

                val logoUrl = item.logoPicture.currentUrl
                ItemViewUtils.clearImage(binding.ivStoreLogo)
                val logoActivity = FragmentComponentManager.findActivity(binding.root.context) as Activity
                ItemViewUtils.loadImage(logoActivity, logoUrl, binding.ivStoreLogo)

                binding.tvItemName.text = ItemViewUtils.getItemName(binding.root.context, item)
                binding.tvItemName.visibility = View.VISIBLE

                val itemState = item.itemState
                val parentView = binding.root
                binding.tvDeliveryTime.visibility = View.VISIBLE
                // An item in state INACTIVE_TODAY shows the closed label; any other state shows
                // the estimated delivery inserted into the format string.
                binding.tvDeliveryTime.text = if (itemState == ItemState.INACTIVE_TODAY) {
                    parentView.context.getString(R.string.store_item_label_closed)
                } else {
                    String.format(parentView.context.getString(R.string.mnu_delivery_in_x_days),
                            state.item?.information?.manufacturerInformation?.estimatedDelivery)
                }

                binding.tvPrice.text = FormatUtils.formatPrice(item.information.displayPrice, 1)
                // Price text is dark green while the item is available and gray otherwise,
                // matching the dimming further down.
                binding.tvPrice.setTextColor(ContextCompat.getColor(binding.root.context,
                        if (ItemViewUtils.isAvailable(item)) R.color.brand_green_dark else R.color.gray))

                binding.tvLastChance.visibility = if (item.isLastChange) View.VISIBLE else View.GONE
                // A pickup start on a day other than today shows that date; a null start or one
                // today falls back to the availability text.
                if (item.pickupInterval.intervalStart != null && !DateUtils.isToday(item.pickupInterval.intervalStart)) {
                    binding.tvPickupTime.text = String.format(
                            binding.root.context.getString(R.string.discover_bucket_collection_in_certain_date),
                            DateUtils.formatDate(DateUtils.parse(item.pickupInterval.intervalStart)))
                } else {
                    binding.tvPickupTime.text = ItemViewUtils.availabilityText(binding.root.context, item, false)
                }
                binding.statusBackground.background = ItemViewUtils.availabilityBackground(binding.root.context, item, 8)

                binding.tvNewBadge.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE

                // The struck-through original price shows only when displayValue exists and is
                // nonzero; for example, a value of 0 minor units hides it.
                if (item.information.displayValue != null) {
                    val displayValue = item.information.displayValue as Price
                    if (displayValue.minorUnits != 0) {
                        binding.tvOriginalPrice.text = FormatUtils.formatPrice(item.information.displayValue, 1)
                        binding.tvOriginalPrice.visibility = View.VISIBLE
                        // OR keeps the paint flags already on the view and adds the
                        // strike-through.
                        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        binding.tvOriginalPrice.visibility = View.GONE
                    }
                } else {
                    binding.tvOriginalPrice.visibility = View.GONE
                }

                // Unavailable items are drawn at 40% opacity in these four areas.
                binding.ivStoreCoverImage.alpha = if (ItemViewUtils.isAvailable(item)) 1.0f else 0.4f
                binding.storeInfoLayout.alpha = if (ItemViewUtils.isAvailable(item)) 1.0f else 0.4f
                binding.itemInfoLayout.alpha = if (ItemViewUtils.isAvailable(item)) 1.0f else 0.4f
                binding.priceLayout.alpha = if (ItemViewUtils.isAvailable(item)) 1.0f else 0.4f

                val context = binding.root.context
                // Spoken description for accessibility, joining store, name, availability, pickup
                // interval, distance, sale price and regular value with "... " pauses.
                binding.root.contentDescription = StringBuilder()
                        .append(item.store.storeNameAndBranch).append("... ")
                        .append(ItemViewUtils.getItemName(context, item)).append("... ")
                        .append(ItemViewUtils.availabilityText(context, item, true)).append("... ")
                        .append(DateUtils.formatPickupInterval(context, item.pickupInterval, item.itemState, false)).append("... ")
                        .append(FormatUtils.formatDistance(item.distance)).append("... ")
                        .append(String.format(context.getString(R.string.voice_over_sale_price),
                                FormatUtils.formatPrice(item.information.displayPrice, 1))).append("... ")
                        .append(String.format(context.getString(R.string.voice_over_regular_value),
                                FormatUtils.formatPrice(item.information.displayValue, 1))).append("... ")
                        .toString()

                binding.itemCard.visibility = View.VISIBLE
                binding.itemCard.setOnClickListener { state.onItemClick() }
                binding.additionalContent.visibility = if (item.showAdditionalContentAfterLastItem) View.VISIBLE else View.GONE

                // the tooltip is only shown on the first item while the user setting allows it
                var toolTipVisibility = View.VISIBLE
                if (item.isFirstItem) {
                    val userId = UserSession.instance.currentUser().userId
                    // The setting is stored per user under the user id plus a fixed suffix, and
                    // the tooltip stays visible when no value has been stored yet.
                    if (!AppPreferences.usersettings.getBoolean(userId + "_showManufacturerItemToolTip", true)) {
                        toolTipVisibility = View.GONE
                    }
                } else {
                    toolTipVisibility = View.GONE
                }
                binding.toolTip.visibility = toolTipVisibility
            } else {
                // A null item is the placeholder row, such as the one ItemsLoadedHandler adds for
                // an empty first page.
                binding.itemCard.visibility = View.GONE
                binding.additionalContent.visibility = View.VISIBLE
                binding.toolTip.visibility = View.VISIBLE
            }
            // Set in both branches so the tooltip button works on the placeholder row too.
            binding.btnToolTip.setOnClickListener { state.onToolTipClick() }
        }

        /**
         * Data rows do all their work in bindItem; the adapter only calls bind() for the loading
         * footer.
         */
        override fun bind() {}
    }
}
