/*
 * Order list card that, once inflated, opens the upsell stores screen on tap, passing along the
 * pickup location set on the card.
 */
package app.order.reminder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.StoreLocation

class UpsellCard(context: Context) : OrderCardBase(context) {

  private val viewCache = mutableMapOf<Int, View>()

  var pickupLocation: StoreLocation? = null

  /**
   * Setting true makes the root layout visible; setting false only records the flag and leaves
   * visibility as it was.
   */
  var showUpsellCard: Boolean = false
    set(value) {
      field = value
      if (value) {
        val root = findCachedView(R.id.rootUpsellLayout) as LinearLayout
        AppHelpers.setVisible(root, true)
      }
    }

  init {
    inflate(context, R.layout.order_upsell_card, this)
    layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    val root = findCachedView(R.id.rootUpsellLayout) as LinearLayout
    AppHelpers.setOnClickAction(root, UpsellClickAction(this))
  }

  override fun bindOrder(order: Order) {
    this.order = order
  }

  /**
   * Caches the looked-up view under the given key, so later calls with that key skip findViewById;
   * a null result is not cached and is retried next time.
   */
  private fun findCachedView(resource: Int): View? {
    var view = viewCache[resource]
    if (view == null) {
      view = findViewById(R.id.rootUpsellLayout)
      if (view != null) {
        viewCache[resource] = view
      }
    }
    return view
  }
}
