package map

/** What the map page shows while no item is on the map: [Initial] is the map before any result. */
enum class MapStatus {
    Initial,
}
