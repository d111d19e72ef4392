/*
 * Shows the item's store name and address as one block of text that replaces every child of the
 * inflated root.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.app.tgtg.model.remote.item.response.Item
import databinding.ItemAddressBinding
import itemview.BaseModuleView as ModuleView

class ItemAddressModuleView(context: Context, attrs: AttributeSet?) :
    ModuleView(context, attrs) {
    lateinit var binding: ItemAddressBinding

    companion object {
        const val UNSET = 0
    }

    init {
        binding = ItemAddressBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /** Shows the store's name and address. */
    fun bind(item: Item) {
        val address = item.store.storeLocation.address
        binding.root.removeAllViews()
        binding.root.addView(TextView(context).apply {
            // Name, street, then postal code and city joined by a space, one per line, with nulls
            // dropped; with both postal code and city missing, the last line is still an empty
            // string.
            text = listOfNotNull(item.store.storeNameAndBranch, address?.streetAddress,
                listOfNotNull(address?.postalCode, address?.city).joinToString(" ")).joinToString("\n")
        })
    }

}
