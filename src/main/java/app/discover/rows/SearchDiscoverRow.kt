package app.discover.rows

import com.app.tgtg.R

/** The search card, second in the feed when remote config enables "Discover_Search". */
class SearchDiscoverRow : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_search_card
}
