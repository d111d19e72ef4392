package app.discover.rows

import com.app.tgtg.R

/** Action cards (how it works, job application) shown side by side in one carousel row. */
class CarouselDiscoverRow(val rows: MutableList<DiscoverRow>) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_carousel
}
