/*
 * Horizontal carousel row that pages through a CarouselDiscoverRow's child rows one item at a
 * time. setDiscoverRow fills DiscoverCarouselAdapter, sets the padding and draws the page dots.
 * While the shared autoScrollEnabled flag is set, every dot refresh cancels any pending
 * AutoAdvanceTask and posts a new one three seconds out, and a qualifying fling clears that flag.
 * After an item click, an empty adapter makes the carousel run the runnable given to
 * setSelfRemovalRunnable, so that runnable must be set beforehand for removal to happen.
 */
package app.discover

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.callbacks.SwitchRunnable
import app.databinding.CarouselBaseBinding
import app.discover.rows.CarouselDiscoverRow
import app.discover.rows.DiscoverRow
import com.app.tgtg.R
import com.app.tgtg.customview.SpeedyLinearLayoutManager
import discover.view.DiscoverCarouselAdapter
import util.ViewUtils
import kotlin.math.abs

class DiscoverCarouselView(context: Context) : DiscoverRowView(context) {

    companion object {
        /**
         * Shared by all carousels, so one qualifying fling in any carousel stops auto-advance
         * scheduling in all of them; nothing in this class sets it back to true.
         */
        var autoScrollEnabled = true

        @JvmStatic
        fun onRowsLaidOut(carousel: DiscoverCarouselView) {
            carousel.updateDotsAndPadding()
        }

        // Removes the carousel once its adapter is empty, otherwise refreshes the dots shortly after
        @JvmStatic
        fun checkEmptyAndRemove(carousel: DiscoverCarouselView) {
            // Pending auto-advance tasks are cancelled before removal. If no removal runnable was
            // set, the null-checked call does nothing and the empty carousel stays.
            if (carousel.adapter.items.isEmpty()) {
                carousel.nextPageHandler.removeCallbacksAndMessages(null)
                carousel.removeSelfFromParent?.run()
            } else {
                // Handler() binds to the calling thread's Looper, so this path must run on a
                // thread that has one.
                Handler().postDelayed(
                    SwitchRunnable(
                        carousel,
                        10
                    ), 100
                )
            }
        }
    }

    var rows: MutableList<DiscoverRow> = mutableListOf()
    @JvmField
    var binding: CarouselBaseBinding
    val layoutManager: SpeedyLinearLayoutManager
    var adapter: DiscoverCarouselAdapter
    lateinit var gestureDetector: GestureDetector
    private lateinit var discoverRow: DiscoverRow
    private var removeSelfFromParent: Runnable? = null

    val bucket: DiscoverRow
        get() = discoverRow

    /**
     * One handler per carousel, so removeCallbacksAndMessages(null) clears every pending
     * auto-advance task of this carousel; it is created lazily on first use.
     */
    private val nextPageHandler: Handler by lazy {
        Handler()
    }

    /**
     * Passes every event to gestureDetector for fling detection and returns false, so the
     * RecyclerView still scrolls normally.
     */
    @SuppressLint("ClickableViewAccessibility")
    val touchListener = View.OnTouchListener { v: View?, event: MotionEvent? ->
        gestureDetector.onTouchEvent(event!!)
        false
    }

    init {
        binding = CarouselBaseBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        layoutManager = SpeedyLinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        // Snaps to a single item after each scroll, which makes the list page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.carouselList)
        adapter = DiscoverCarouselAdapter()
        binding.carouselList.layoutManager = layoutManager
        binding.carouselList.adapter = adapter
        binding.carouselList.setOnTouchListener(touchListener)
        binding.carouselList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dots refresh only for lists of two or more with a completely visible first page.
                if (adapter.items.size > 1 && layoutManager.findFirstCompletelyVisibleItemPosition() >= 0) {
                    showDots(layoutManager.findFirstCompletelyVisibleItemPosition())
                }
            }
        })

        gestureDetector = GestureDetector(context, FlingListener())
    }


    private fun setCarouselPadding(hasMultipleItems: Boolean) {
        if (hasMultipleItems) {
            binding.carouselList.setPadding(
                ViewUtils.dpToPx(24), 0,
                ViewUtils.dpToPx(24), 0
            )
        } else {
            binding.carouselList.setPadding(
                ViewUtils.dpToPx(8), 0,
                ViewUtils.dpToPx(8), 0
            )
        }
    }

    private fun updateDotsAndPadding() {
        showDots(layoutManager.findFirstCompletelyVisibleItemPosition())
        setCarouselPadding(adapter.items.size > 1)
    }

    /**
     * Rebuilds the dot row from scratch. For 3 items and index 1 it adds three 7dp dots with 9dp
     * side margins, with the second one filled.
     */
    fun showDots(index: Int) {
        val dashDrawable: MutableList<View> = ArrayList()
        binding.layoutDots.removeAllViews()

        // An index of -1 (no fully visible item) or fewer than two items leaves the dot row empty
        // and schedules no auto-advance.
        if (index < 0 || adapter.items.size <= 1) return

        for (i in 0 until adapter.items.size) {
            val dot = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(ViewUtils.dpToPx(9), 0, ViewUtils.dpToPx(9), 0)
            layoutParams.height = ViewUtils.dpToPx(7)
            layoutParams.width = ViewUtils.dpToPx(7)
            dot.layoutParams = layoutParams
            if (i == index) {
                dot.background =
                    context.getDrawable(R.drawable.discover_carousel_filled_dot_background)
            } else {
                dot.background =
                    context.getDrawable(R.drawable.discover_carousel_empty_dot_background)
            }
            binding.layoutDots.addView(dot)

            //add the animation logic to show auto scroll animation if enabled
            if (autoScrollEnabled) {
                val runnable = AutoAdvanceTask(index, this)
                // This runs once per dot but clears before posting, so only one task stays
                // pending, three seconds after the latest call.
                nextPageHandler.removeCallbacksAndMessages(null)
                nextPageHandler.postDelayed(runnable, 3000)
            }
        }
    }


    /**
     * Non-carousel rows are ignored. Child rows are copied into a new list, and the dots start at
     * page 0.
     */
    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is CarouselDiscoverRow) return
        this.discoverRow = discoverRow
        val data = ArrayList<DiscoverRow>()
        data.addAll(discoverRow.rows)
        rows = data
        setCarouselPadding(data.size > 1)
        adapter.setBucketRows(data)
        // Replaced on every bind; an item click triggers the empty check that may remove this
        // carousel.
        adapter.onItemClick = Runnable { checkEmptyAndRemove(this) }
        showDots(0)
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        this.removeSelfFromParent = removeSelfFromParent
    }

    class FlingListener : GestureDetector.SimpleOnGestureListener() {

        private val minFlingX = 300
        private val minFlingVelocity = 300

        override fun onFling(event1: MotionEvent?, event2: MotionEvent?,
            velocityX: Float, velocityY: Float): Boolean {
            if (autoScrollEnabled && event2 != null) {
                try {
                    // For example, a fling ending at x 450 px in the view with velocityX -1200
                    // clears the flag, while one ending at x 200 does not.
                    if (abs(event2.x) > minFlingX && abs(velocityX) > minFlingVelocity) {
                        autoScrollEnabled = false
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            // Returning false leaves the fling unconsumed; the touch listener returns false
            // regardless.
            return false
        }
    }
}
