package app.map.search

import app.settings.AppSettings2

/**
 * The map bounds the user last chose, kept while the app runs; saving a location in the picker
 * resets them to an empty box.
 */
object StoredMapBounds {
    private var bounds = MapBounds()

    fun current(): MapBounds = bounds

    fun update(value: MapBounds) {
        bounds = value
    }
}

/** The stored map bounds, read with the other location settings. */
val AppSettings2.mapBounds: StoredMapBounds
    get() = StoredMapBounds
