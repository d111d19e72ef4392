package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.rows.DiscoverRow
import callback.ResultCallback
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.view.DiscoverItemBaseView
import discover.view.TopPicksAdapter
import functions.BiConsumer
import model.DiscoverItem

/**
 * Feed row for an item bucket (a DiscoverBucket row): its title and description over a sideways
 * list of item cards. Taps on a card and on its heart go to the consumers the feed adapter sets;
 * the list's sideways offset goes to [scrollListener] when scrolling stops.
 */
class BucketViewHolder(context: Context) : DiscoverRowView(context, null, 0) {

    /** Hears a row's sideways scroll offset (see DiscoverScrollHandler.ScrollListener). */
    interface Callback : DiscoverScrollHandler.ScrollListener

    /** The row's title and its item list. */
    class Views(@JvmField val title: TextView, @JvmField val subtitle: TextView, @JvmField val itemList: RecyclerView)

    @JvmField
    val binding: Views
    /** The adapter of the row's item cards. */
    val itemsHolder = TopPicksAdapter()
    var scrollListener: DiscoverScrollHandler.ScrollListener? = null
    var itemConsumer: BiConsumer<DiscoverItemBaseView, TopPicksAdapter>? = null
    var favoriteClickConsumer: ResultCallback<DiscoverItem>? = null
    var favoriteAdapterConsumer: ResultCallback<TopPicksAdapter>? = null
    /** The row's place in the feed. */
    var verticalPosition = 0
    /** The bucket shown; null before the first bind. */
    var data: DiscoverRow? = null
        private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.discover_top_picks_view, this, false)
        addView(view)
        binding = Views(view.findViewById(R.id.title), view.findViewById(R.id.tvSubTitle), view.findViewById(R.id.itemList))
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemsHolder.onItemClick = { itemView -> itemConsumer?.accept(itemView, itemsHolder) }
        itemsHolder.onFavoriteClick = { item -> favoriteClickConsumer?.accept(item) }
        binding.itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.itemList.adapter = itemsHolder
        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val bucket = data as? DiscoverBucket ?: return
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollListener?.onRowScrolled(bucket.displayType.orEmpty(), recyclerView.computeHorizontalScrollOffset())
                }
            }
        })
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is DiscoverBucket) return
        data = discoverRow
        binding.title.text = discoverRow.bucketTitle ?: discoverRow.title
        binding.subtitle.text = discoverRow.description
        binding.subtitle.visibility = if (discoverRow.description.isNullOrEmpty()) GONE else VISIBLE
        itemsHolder.submitItems(discoverRow.items, discoverRow.displayType, discoverRow.fillerType)
        // Only the favourites row hands its adapter on, as the top picks row does.
        if (discoverRow.displayType == "FAVORITES") {
            favoriteAdapterConsumer?.accept(itemsHolder)
        }
    }

    /** Shows the cards again, so favourites changed elsewhere are drawn as they now are. */
    fun refresh() {
        itemsHolder.notifyDataSetChanged()
    }

    /** A pool shared between rows lets them reuse each other's card views. */
    fun setViewPool(viewPool: RecyclerView.RecycledViewPool) {
        binding.itemList.setRecycledViewPool(viewPool)
    }
}
