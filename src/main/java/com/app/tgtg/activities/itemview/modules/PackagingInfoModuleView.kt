/*
 * Shows the packaging guidance for an item. The layout is inflated once in the constructor.
 * bindItem then chooses the subtitle text: a fixed manufacturer message for manufacturer stores,
 * otherwise a message picked by the item's packaging option. The binding is set in the
 * constructor, so bindItem can rely on it being ready.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.databinding.TextRelativeViews
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import itemview.BaseModuleView
import util.ViewUtils

class PackagingInfoModuleView : BaseModuleView {

    lateinit var binding: TextRelativeViews

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the inflated root
     * becomes this view's child.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_view_package_info, this, false)
        addView(view);

        binding = TextRelativeViews.bind(view);
    }

    /**
     * Stores the item on the base view before changing any widgets, so other code that reads item
     * sees the current one.
     */
    fun bindItem(item: Item) {
        this.item = item;
        if (item.store.isManufacturer) {
            binding.subtitleView.text = context.getString(R.string.mnu_details_packaging_text);
            // The manufacturer case hides the title and adds a left inset of 16 dp, so the
            // subtitle stands alone with its own spacing.
            binding.subtitleView.setPadding(ViewUtils.dpToPx(16), 0, 0, 0);
            binding.titleView.visibility = View.GONE;
        } else {
            // Each branch sets only the subtitle. If the same view is bound again after an UNKNOWN
            // item, the container stays hidden, because no branch makes it visible again.
            when (item.information.packagingOption) {
                PackagingOptions.UNKNOWN -> {
                    binding.container.visibility = View.GONE;
                    return;
                }
                PackagingOptions.CANT_BRING_ANYTHING -> {
                    binding.subtitleView.text = context.getString(R.string.item_view_directions_packaging_cant_bring_anything);
                    return;
                }
                PackagingOptions.BAG_ALLOWED -> {
                    binding.subtitleView.text = context.getString(R.string.item_view_directions_packaging_bag_allowed);
                    return;
                }
                PackagingOptions.MUST_BRING_BAG -> {
                    binding.subtitleView.text = context.getString(R.string.item_view_directions_packaging_must_bring_bag);
                    return;
                }
                PackagingOptions.MUST_BRING_PACKAGING -> {
                    binding.subtitleView.text = context.getString(R.string.item_view_directions_packaging_must_bring_packaging);
                    return;
                }
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    // Uses getText instead of getString, so any styling in the resource string is
                    // kept.
                    binding.subtitleView.text = context.getText(R.string.item_view_packaging_additional_charge_description);
                    return;
                }
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    binding.subtitleView.text = context.getText(R.string.item_view_packaging_additional_mandated_charge_description);
                    return;
                }
                else -> {
                    return;
                }
            }
        }
    }
}
