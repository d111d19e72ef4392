package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import databinding.ItemAddressBinding
import itemview.BaseModuleView as ModuleView

class ItemAddressModuleView(context: Context, attrs: AttributeSet?) :
    ModuleView(context, attrs) {
    lateinit var binding: ItemAddressBinding

    companion object {
        const val UNSET = 0
    }

    /**
     * Inflating with attach set to true makes the binding's root a child of this view.
     */
    init {
        binding = ItemAddressBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
