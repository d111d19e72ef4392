package app.map.api

/**
 * A map point in degrees. x is the latitude and y the longitude (the map code reads both spellings).
 */
data class LatLngPoint(
    val latitude: Double,
    val longitude: Double,
) {
    val x: Double get() = latitude
    val y: Double get() = longitude
}
