/*
 * Base for order card rows: holds the bound order, which each subclass binds in its own way.
 */
package app.order.reminder

import android.content.Context
import android.widget.LinearLayout
import com.app.tgtg.model.remote.Order

abstract class OrderCardBase(context: Context) : LinearLayout(context) {

  var order: Order? = null

  abstract fun bindOrder(order: Order)
}
