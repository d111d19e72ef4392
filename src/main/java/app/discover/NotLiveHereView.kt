package app.discover

import android.content.Context
import app.discover.rows.NotLiveHereDiscoverRow
import com.app.tgtg.R

/** Header row for a place where the service isn't available yet. */
class NotLiveHereView(context: Context) :
    HeaderRowView(context, R.layout.discover_not_live_here_view, NotLiveHereDiscoverRow::class.java)
