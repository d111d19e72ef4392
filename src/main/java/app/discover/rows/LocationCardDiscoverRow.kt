package app.discover.rows

import com.app.tgtg.R

/** The card that shows the chosen location and lets the user change it. */
class LocationCardDiscoverRow : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_location_card
}
