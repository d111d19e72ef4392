package app.discover

import android.content.Context
import app.discover.rows.NothingNearbyDiscoverRow
import com.app.tgtg.R

/** Header row for a feed with nothing on offer within the search radius. */
class NothingWithinDistanceView(context: Context) :
    HeaderRowView(context, R.layout.discover_nothing_within_distance_view, NothingNearbyDiscoverRow::class.java)
