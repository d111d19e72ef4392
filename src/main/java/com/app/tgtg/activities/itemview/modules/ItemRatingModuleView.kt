/*
 * Inflates the rating layout and keeps badge views in a list that addRating appends to in call
 * order, null entries and repeats included.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.checkout.address.BadgeView
import databinding.ItemRatingBinding
import itemview.BaseModuleView as ModuleView

class ItemRatingModuleView(context: Context, attrs: AttributeSet?) :
    ModuleView(context, attrs) {
    lateinit var binding: ItemRatingBinding
    val ratings = arrayListOf<BadgeView?>()

    fun addRating(badge: BadgeView?) {
        ratings.add(badge)
    }

    init {
        binding = ItemRatingBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
