/*
 * Shows items available for pickup near a location passed in the intent, today from now until the
 * end of the day. onCreate reads the location, sends one request through the view model and shows
 * the loading view. The upsellItems observer then hides the loader and hands each emitted list to
 * the delegate adapter. Without a bundle or a location, the screen shows a generic error toast and
 * closes through onBackPressed before the observer or adapter is attached.
 */
package com.app.tgtg.activities.orderview

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import adapters.DelegateList
import analytics.Analytics
import analytics.AnalyticsEvent
import base.BaseActivity
import base.ListBinder
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.google.android.material.appbar.AppBarLayout
import delegates.ItemDelegate
import extensions.setOnClickAction
import extensions.setVisible
import app.db.dao.UserSession
import util.setStatusBarColor
import listeners.ItemAdapter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * This Activity uses discover_browse_buckets.xml to display Items in a list
 */
class UpsellStoresActivity : BaseActivity() {

    companion object {
        private const val UNSET_INDEX = 0
    }

    //Setup View Model
    private val viewModel by viewModels<OrderViewModel>()

    //Adapter
    private var adapter = DelegateList<ItemDelegate<*, *>>()

    /**
     * Returns today's date at the given hour and minute in the default time zone, with seconds set
     * to zero and milliseconds kept from the current time. For example, called at 14:37:52 with
     * (14, 37) it gives 14:37:00 today. Because Calendar is lenient by default, hour 24 rolls over
     * to 00:00 of the next day.
     */
    fun todayAt(hour: Int, minute: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getDefault()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        return calendar.time
    }

    /**
     * This is called when the Back Button of the Header is clicked
     */
    override fun onBackPressed() {
        // Also reached from the toolbar button and from the error path, so every exit plays the
        // same slide animation.
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setStatusBarColor(this, R.color.background_beige)
        setContentView(R.layout.discover_browse_buckets)

        with(findViewById<ImageButton>(R.id.ivToolbarBack)) {
            setOnClickAction {
                onBackPressed()
            }
        }

        with(findViewById<TextView>(R.id.tvToolbarTitle)) {
            text = getString(R.string.upsell_list_title)
        }

        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        val rvView = findViewById<RecyclerView>(R.id.rvView)
        setupAppBarScrolling(appBarLayout, rvView)
        Analytics.trackScreen(AnalyticsEvent.SCREEN_UPSELL_LIST)
        // Location passed into this activity
        val bundle = intent.extras
        val location = bundle?.getParcelable<LatLngInfo>("pickup_location")
        // The run branch fires when either the bundle or the location is null, since the inner let
        // then yields null.
        bundle?.let {
            location?.let {
                val calendarStart = Calendar.getInstance()
                val startTime =
                    todayAt(calendarStart[Calendar.HOUR_OF_DAY], calendarStart[Calendar.MINUTE])
                // Requests stock-only items within radius 3.0, first page of 20, with pickup
                // between now and midnight. The !! throws if the current user has no id.
                viewModel.getStoresListMatchesUpsell(
                    ListItemRequest.Builder()
                        .setUserId(UserSession.instance.currentUser().userId!!)
                        .setLocation(it)
                        .setRadius(3.0)
                        .setWithStockOnly(true)
                        .setPickupEarliest(startTime)
                        .setPickupLatest(todayAt(24, 0))
                        .setPage(1)
                        .setPageSize(20)
                        .build()
                )
                val loader = findViewById<TGTGLoadingView>(R.id.loadingView)
                loader.setVisible(true)
            }
        } ?: run {
            Toast.makeText(
                this,
                getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT
            ).show()
            onBackPressed()
            // Returning here skips the observer and adapter setup for a screen that is already
            // closing.
            return
        }
        // Each emission hides the loader and replaces the adapter's items with the new list.
        viewModel.upsellItems.observe(this) {
            findViewById<TGTGLoadingView>(R.id.loadingView).setVisible(false)
            adapter.setItems(it)
        }
        adapter.onClickListener = ItemAdapter(ListBinder(this))
        rvView.adapter = adapter
    }
}
