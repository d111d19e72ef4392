package app.discover

import android.content.Context
import app.discover.rows.HeaderDiscoverRow
import com.app.tgtg.R

/** Header row for a feed where everything nearby is sold out or almost. */
class AlmostSoldOutView(context: Context) :
    HeaderRowView(context, R.layout.discover_almost_sold_out_view, HeaderDiscoverRow::class.java)
