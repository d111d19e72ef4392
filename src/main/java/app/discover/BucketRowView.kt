package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.rows.DiscoverRow
import app.discover.rows.StoreDiscoverRow
import app.navigation.AppHelpers
import cards.StoreCardAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import functions.BiConsumer

/**
 * Feed row for a store bucket: a title, a "see all" link to the whole bucket and a sideways list
 * of store cards. A tap on a card goes to [onStoreSelected] with the card's adapter.
 */
class BucketRowView(context: Context) : DiscoverRowView(context, null, 0) {

    companion object {
        /** The state a new row starts in. */
        const val DEFAULT_STATE = 0
    }

    /** The row's title and its store list. */
    class Views(@JvmField val title: TextView, @JvmField val seeAll: TextView, @JvmField val itemList: RecyclerView)

    @JvmField
    val binding: Views
    private val storeAdapter = StoreCardAdapter()
    @JvmField
    var onStoreSelected: BiConsumer<StoreInformation, StoreCardAdapter>? = null
    /** The bucket shown; read by the "see all" link at tap time. */
    lateinit var bucket: DiscoverBucket

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.discover_supermarket_bucket_view, this, false)
        addView(view)
        binding = Views(view.findViewById(R.id.title), view.findViewById(R.id.seeAll), view.findViewById(R.id.itemList))
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        storeAdapter.onStoreClick = { store -> onStoreSelected?.accept(store, storeAdapter) }
        binding.itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.itemList.adapter = storeAdapter
        AppHelpers.setOnClickAction(binding.seeAll, BucketClickHandler(this))
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is StoreDiscoverRow) return
        bucket = discoverRow.bucket
        binding.title.text = bucket.bucketTitle ?: bucket.title
        storeAdapter.submitStores(bucket.stores)
    }

    fun setItemConsumer(consumer: BiConsumer<StoreInformation, StoreCardAdapter>?) {
        onStoreSelected = consumer
    }

    /** A pool shared between rows lets them reuse each other's card views. */
    fun setViewPool(viewPool: RecyclerView.RecycledViewPool) {
        binding.itemList.setRecycledViewPool(viewPool)
    }
}
