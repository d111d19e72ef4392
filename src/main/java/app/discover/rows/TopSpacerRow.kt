package app.discover.rows

/** The empty first row of the feed, shown as a plain (empty) bucket row. */
class TopSpacerRow : DiscoverRow()
