/*
 * Order card that shows swipeable info pages with a tab indicator: two pages for manufacturer
 * orders and three otherwise. Binding an order sets the manufacturer flag. It then attaches a
 * fresh inner adapter to the pager and links the tabs to it, and that adapter reads the flag for
 * its page count and for each page's text and image.
 */
package app.order.reminder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import logging.AppLogger
import com.app.tgtg.R
import com.app.tgtg.customview.HeightWrappingViewPager
import com.app.tgtg.model.remote.Order
import com.google.android.material.tabs.TabLayout

class WhatsNextCard(
  context: Context) : OrderCardBase(context) {

  private val viewCache = mutableMapOf<Int, View>()
  private var pagerAdapter: WhatsNextPagerAdapter? = null
  private var isManufacturer: Boolean = false

  override fun bindOrder(order: Order) {
    this.order = order
    // Exact, case-sensitive match; any other or null order type gives the three-page set.
    isManufacturer = "MANUFACTURER" == order.orderType

    // The cache is only filled by findCachedView below, so after the first bind it is non-empty
    // and the layout is not inflated a second time.
    if (viewCache.isEmpty()) inflate(context, R.layout.order_whats_next, this)
    layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    // A new adapter on each bind, so the page count reflects the current order's flag.
    pagerAdapter = WhatsNextPagerAdapter()
    val viewPager = findCachedView(R.id.viewpagerContainer) as HeightWrappingViewPager
    // With at most three pages, a limit of three keeps every page instantiated rather than
    // rebuilding pages on swipe.
    viewPager.setOffscreenPageLimit(3)
    (findCachedView(R.id.viewpagerContainer) as HeightWrappingViewPager).adapter = pagerAdapter

    val tabLayout = findCachedView(R.id.indicator) as TabLayout
    // Passing false stops the tabs from rebuilding themselves automatically when the adapter's
    // data changes.
    tabLayout.setupWithViewPager(findCachedView(R.id.viewpagerContainer) as HeightWrappingViewPager, false)
  }

  private fun findCachedView(resource: Int): View? {
    var view = viewCache[resource]
    if (view == null) {
      view = findViewById(resource)
      if (view != null) {
        viewCache[resource] = view
      }
    }
    return view
  }

  inner class WhatsNextPagerAdapter : PagerAdapter() {

    override fun getCount(): Int {
      return if (isManufacturer) 2 else 3
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
      return view == `object`
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
      collection.removeView(view as View)
    }

    /**
     * Maps position to text and image: pages 0 and 1 differ by order type, page 2 is reachable
     * only in the three-page set, and any other position yields an empty page.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

      AppLogger.logger.log("instantiateItem() position = $position")

      val description: String
      val imageDrawable: Drawable?

      when (position) {
        0 -> {
          description = if (isManufacturer) {
            context.getString(R.string.mnu_order_need_to_know_body1)
          } else {
            context.getString(R.string.order_need_to_know_first_page_description)
          }
          imageDrawable = context.getDrawable(R.drawable.party_popper_waffle)
        }
        1 -> {
          if (isManufacturer) {
            description = context.getString(R.string.mnu_order_need_to_know_body2)
            imageDrawable = context.getDrawable(R.drawable.crouton_parachute2)
          } else {
            description = context.getString(R.string.order_need_to_know_second_page_description)
            imageDrawable = context.getDrawable(R.drawable.sweet_potato_watch)
          }
        }
        2 -> {
          description = context.getString(R.string.order_need_to_know_third_page_description)
          imageDrawable = context.getDrawable(R.drawable.starfruit_shooting_star)
        }
        else -> {
          description = ""
          imageDrawable = null
        }
      }

      val inflater = LayoutInflater.from(context)
      // Inflated without attaching and then added once below, so the page appears in the pager
      // exactly once.
      val layout = inflater.inflate(R.layout.order_whats_next_page, container, false) as ViewGroup
      val imageView = layout.findViewById<ImageView>(R.id.image)
      val textView = layout.findViewById<TextView>(R.id.description)

      imageView.setImageDrawable(imageDrawable)
      textView.text = description

      container.addView(layout)
      // The page view is itself the key object, matching isViewFromObject and destroyItem.
      return layout
    }
  }
}
