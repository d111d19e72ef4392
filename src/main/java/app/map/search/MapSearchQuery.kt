package app.map.search

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Query model built from a location, map bounds and two optional counts.
 */
class MapSearchQuery(
    val location: LatLngInfo = LatLngInfo(),
    val bounds: MapBounds = MapBounds(),
    val page: Int? = 0,
    val pageSize: Int? = 0,
)
