/*
 * Opens a store page from a parcelled StoreInformation or from an ID, loading the store from the
 * server in the second case. Both paths end in showStore, which sets the toolbar title and gives
 * the adapter a single StoreListItem. A failed load, or having neither extra, shows a generic
 * error and closes the screen. Views are looked up through a cache, and window-inset events go to
 * a CallbackDispatcher for as long as the subscription lives.
 */
package com.app.tgtg.activities.storeview

import adapters.DelegateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.db.dao.UserSession
import app.discover.buckets.StoreListItem
import app.listeners.CallbackDispatcher
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest
import delegates.ItemDelegate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * A store's page: its name in the toolbar and a card with its pictures, name, branch and distance.
 * It shows the store passed as "store", or loads the one named by "store_id".
 */
class StoreViewActivity : BaseActivity() {

    /**
     * The cache fills on the first lookup of each id and is never cleared, so it holds views of
     * the one content view set in onCreate.
     */
    private val viewCache = HashMap<Int, View>()
    private val adapter = DelegateList<ItemDelegate<*, *>>()

    fun findCachedViewById(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_view)

        val insetsHandler = CallbackDispatcher(this, 9)
        // The subscription is kept through addDisposable so it is disposed together with the
        // activity's other subscriptions.
        addDisposable(eventStream().subscribe { insetsHandler.accept(it) })

        val itemList = findCachedViewById(R.id.rvItemList) as RecyclerView
        itemList.layoutManager = LinearLayoutManager(this)
        itemList.adapter = adapter
        findCachedViewById(R.id.ibBackContainer).setOnClickListener { onBackPressed() }

        val store = intent.getParcelableExtra<StoreInformation>("store")
        // An explicit store_id wins; otherwise the parcelled store's own id is used.
        val storeId = intent.getStringExtra("store_id") ?: store?.store_id
        // A parcelled store is shown straight away with no network call, even when store_id is
        // also given; only an ID alone triggers the fetch.
        when {
            store != null -> showStore(store)
            storeId != null -> launch {
                try {
                    val request = StoreRequest(userId = UserSession.instance.currentUser().userId)
                    showStore(ApiClient.getInstance().apiService.getStore(storeId, request))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown, so a coroutine cancelled along with the screen
                    // neither shows the error toast nor calls finish.
                    throw e
                } catch (e: Exception) {
                    // Any other failure, network or parsing, ends on the error path.
                    showErrorAndClose()
                }
            }
            else -> showErrorAndClose()
        }
    }

    private fun showStore(store: StoreInformation) {
        (findCachedViewById(R.id.tvStoreViewTitle) as TextView).text = store.storeNameAndBranch
        // The one-item list replaces whatever the adapter held.
        adapter.setItems(listOf(StoreListItem(store)))
    }

    private fun showErrorAndClose() {
        Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onBackPressed() {
        // The slide transition is set after super has finished the activity, as on the other
        // screens.
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }
}
