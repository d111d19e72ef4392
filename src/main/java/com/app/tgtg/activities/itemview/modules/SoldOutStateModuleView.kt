/*
 * Holds the sold-out state panel for an item: it inflates the layout, adds it as a child, and
 * binds it with FavoriteViews.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.FavoriteViews
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import itemview.BaseModuleView

class SoldOutStateModuleView : BaseModuleView {

    /**
     * Optional callback that receives an Item; it stays null until a caller sets it.
     */
    var onFavoriteClick: ((Item) -> Unit)? = null

    lateinit var binding: FavoriteViews;

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)  {
        val view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_view_sold_out_state, this, false)
        addView(view);
        binding = FavoriteViews.bind(view);
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
