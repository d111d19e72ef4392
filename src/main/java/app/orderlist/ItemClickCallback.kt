/*
 * Adds an order click hook to the paging adapter callback for order rows.
 */
package app.orderlist

import com.app.tgtg.model.remote.Order
import ui.paging.AdapterCallback as ItemCallback

interface ItemClickCallback : ItemCallback {
    fun onOrderClicked(order: Order)
}
