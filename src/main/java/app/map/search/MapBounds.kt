package app.map.search

import app.map.api.LatLngPoint
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Rectangular latitude/longitude bounds.
 *
 * @property southWest South-west corner of the bounds.
 * @property northEast North-east corner of the bounds.
 */
class MapBounds(
    val southWest: LatLngInfo,
    val northEast: LatLngInfo,
) {

    /**
     * Both corners use the same default LatLngInfo, so the box has no area and contains matches
     * only that single coordinate.
     */
    constructor() : this(
        southWest = LatLngInfo(),
        northEast = LatLngInfo(),
    )

    /** Whether the bounds cover an area; the empty default box does not. */
    val enabled: Boolean
        get() = southWest != northEast

    /**
     * Checks whether a coordinate lies inside these bounds.
     */
    fun contains(latLng: LatLngPoint): Boolean = northEast.latitude >= latLng.latitude &&
            southWest.latitude <= latLng.latitude &&
            northEast.longitude >= latLng.longitude &&
            southWest.longitude <= latLng.longitude
}
