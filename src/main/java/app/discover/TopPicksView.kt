/*
 * Hosts a horizontal item list built from a layout inflated by hand. The three required child
 * views are found and wrapped in ListSectionViews. The adapter's item and favorite clicks are
 * forwarded to consumer fields that the host must set before the first click. Each Top3DiscoverRow
 * bind sets the texts, installs a new layout manager and padding, and picks the item list
 * according to the configured top picks variant before submitting it. trackVisibleItems is shared
 * by the scroll listener and the one-time layout listener, and it does nothing until a
 * Top3DiscoverRow has been bound.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListSectionViews
import app.discover.rows.DiscoverRow
import app.discover.rows.Top3DiscoverRow
import callback.ResultCallback
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import app.config.AppConfig
import discover.view.DiscoverItemBaseView
import discover.view.TopPicksAdapter
import functions.BiConsumer
import model.DiscoverItem
import model.DiscoverItemWrapper
import impressions.ImpressionContextType
import tracking.ImpressionTracker as ItemTracker
import util.ViewUtils
import view.ViewFinder

/**
 * Horizontal carousel row for Top3DiscoverRow that tracks item impressions on first layout, on scroll
 * and on child attach.
 */
class TopPicksView(context: Context) : DiscoverRowView(context, null, 0) {

    /**
     * Read only when an item is clicked, so a click before the host assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemConsumer: BiConsumer<DiscoverItemBaseView, TopPicksAdapter>
    lateinit var favoriteClickConsumer: ResultCallback<DiscoverItem>
    /**
     * Optional: it is called only for buckets whose display type is FAVORITES, and it is skipped
     * while null.
     */
    var favoriteAdapterConsumer: ResultCallback<TopPicksAdapter>? = null
    lateinit var layoutManager: LinearLayoutManager
    var scrollListener: DiscoverScrollHandler.ScrollListener? = null
    /**
     * Passed with every visible impression as this row's vertical position, next to the item's
     * horizontal index.
     */
    var verticalPosition = DEFAULT_POSITION
    /**
     * Only setDiscoverRow assigns this, and it stays null until the first Top3DiscoverRow bind.
     */
    var discoverRow: DiscoverRow? = null
        private set
    lateinit var bucket: DiscoverBucket
    var binding: ListSectionViews

    private val viewCache = mutableMapOf<Int, View>()
    private lateinit var adapter: TopPicksAdapter

    companion object {
        const val DEFAULT_POSITION = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as parent but without attaching gives the child layout params suited
        // to this container; addView then attaches it.
        val topPicksView = inflater.inflate(R.layout.discover_top_picks_view, this, false)
        addView(topPicksView)

        val view: View = topPicksView
        val id: Int = R.id.itemList
        // Each required child is looked up and cast. A missing or wrongly typed view throws
        // NullPointerException with the resource name of the id.
        val recyclerView: RecyclerView = ViewFinder.findChildViewById<View>(topPicksView, id).let {
            it as? RecyclerView ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }
        val view2: View = topPicksView
        val id2: Int = R.id.title
        val textView: TextView = ViewFinder.findChildViewById<View>(topPicksView, id2).let {
            it as? TextView ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view2.resources.getResourceName(id2))
            )
        }
        val view3: View = topPicksView
        val id3: Int = R.id.tvSubTitle
        val textView2: TextView = ViewFinder.findChildViewById<View>(topPicksView, id3).let {
            it as? TextView ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view3.resources.getResourceName(id3))
            )
        }
        val constraintLayout: ConstraintLayout = view as ConstraintLayout
       binding = ListSectionViews(recyclerView, textView, textView2)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        adapter = TopPicksAdapter()
        // The lambdas read the consumer fields at click time, not at construction, so the host can
        // assign them after this init block.
        adapter.onItemClick = { itemView -> itemConsumer.accept(itemView, adapter) }
        adapter.onFavoriteClick =
            { item -> favoriteClickConsumer.accept(item) }

        // This first manager is replaced on every bind.
        layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The scroll listener calls trackVisibleItems only when dx is more than 10 pixels in
        // either direction.
        binding.recyclerView.addOnScrollListener(TopPicksScrollListener(this))
        binding.recyclerView.addOnChildAttachStateChangeListener(
            TopPicksChildListener(
                context,
                this
            )
        )

        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first callback, so this tracking pass runs
                // once. If no row is bound yet, trackVisibleItems returns without tracking
                // anything.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                trackVisibleItems()
            }
        })

    }

    // Reports an impression for every item currently visible in the carousel
    fun trackVisibleItems() {
        // Before a Top3DiscoverRow is bound there is no filler type to attach to impressions.
        if (discoverRow == null || discoverRow !is Top3DiscoverRow) {
            return
        }
        // The manager is read from the list rather than the field; after a bind, both refer to the
        // same new manager.
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstIndex = manager.findFirstVisibleItemPosition()
        val lastIndex = manager.findLastVisibleItemPosition()

        // A position of -1 means the layout manager has no visible item, for example when the
        // adapter is empty.
        if (firstIndex != -1 && lastIndex != -1) {
            for (i in firstIndex..lastIndex) {
                // Stops if the visible range reaches past the adapter's current list.
                if (i >= adapter.items.size) {
                    break
                }
                val obj = adapter.items[i]
                val view = manager.findViewByPosition(i)
                // Only entries that are Item and shown in a DiscoverItemBaseView are reported.
                if (view != null && view is DiscoverItemBaseView && obj is Item) {
                    ItemTracker.getInstance(context).trackVisibleImpression(
                        obj, view, ImpressionContextType.DISCOVER,
                        i, verticalPosition,
                        (discoverRow as Top3DiscoverRow).bucket.fillerType
                    )
                }
                if (i == lastIndex) {
                    break
                }
            }
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is Top3DiscoverRow) return
        this.discoverRow = discoverRow
        this.bucket = discoverRow.bucket

        binding.titleView.text = bucket.bucketTitle
        binding.subtitleView.text = discoverRow.bucket.description

        // A fresh manager has no saved state, so every bind starts the list back at its first
        // item.
        layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        binding.recyclerView.layoutManager = layoutManager

        // 40dp of padding on the left and 24dp on the right.
        binding.recyclerView.setPadding(ViewUtils.dpToPx(40), 0, ViewUtils.dpToPx(24), 0)

        val selectedVariant = AppConfig.instance.getTopPicksVariant()
        // Example: with the variant "TOP3_ORIGINAL_RECOMMENDATION" and 5 bucket items, the adapter
        // gets the first 3 plus one wrapper of the bucket, 4 entries in all. With null items it
        // gets only the wrapper. Any other variant passes bucket.items unchanged.
        val items = if (selectedVariant == "TOP3_ORIGINAL_RECOMMENDATION") {
            val newSet = bucket.items?.take(3) ?: emptyList()
            newSet + listOf(
                DiscoverItemWrapper(discoverRow.bucket)
            )
        } else {
            bucket.items
        }

        adapter.submitItems(
            items,
            discoverRow.bucket.displayType,
            discoverRow.bucket.fillerType
        )

        discoverRow.retainsOnlyValidItems()

        // The host gets the adapter only for FAVORITES buckets, and only if
        // favoriteAdapterConsumer is set.
        if (discoverRow.bucket.displayType == "FAVORITES") {
            favoriteAdapterConsumer?.accept(adapter)
        }
    }

    /**
     * Sharing one pool between several lists lets their item views be reused across them.
     */
    fun setViewPool(viewPool: RecyclerView.RecycledViewPool) {
        binding.recyclerView.setRecycledViewPool(viewPool)
    }
}
