/*
 * Builds an order summary row entirely in code: a CardView with id R.id.cardView holds a vertical
 * column with the store name above the item name. bindOrder keeps the order in OrderCardBase's
 * field and overwrites both texts from it.
 */
package app.order.reminder

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

/**
 * Order summary card of the order screen: store and item name in a card view (R.id.cardView) whose
 * height ValueAnimatorUpdater (kind 0) can animate.
 */
class Presenter(context: Context, @Suppress("UNUSED_PARAMETER") owner: LifecycleOwner) : OrderCardBase(context) {

    private val storeName = TextView(context)
    private val itemName = TextView(context)

    init {
        // The row uses RecyclerView.LayoutParams because it is a list row; like MapCard and
        // RateOrderCard, it spans the list's width and wraps its content height.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val content = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(storeName)
            addView(itemName)
        }
        val card = CardView(context).apply {
            id = R.id.cardView
            addView(content)
        }
        addView(card, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun bindOrder(order: Order) {
        this.order = order
        storeName.text = order.storeName
        itemName.text = order.itemName
    }
}
