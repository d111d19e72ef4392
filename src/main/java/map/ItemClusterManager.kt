package map

import android.content.Context
import androidx.core.content.ContextCompat
import app.map.api.MapApi
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** Puts the map page's items on the map as markers, one per store location. */
class ItemClusterManager(private val context: Context, private val map: () -> MapApi?) {
    private val pending = ArrayList<Item>()

    fun addItems(items: Collection<Item>) {
        pending.addAll(items)
    }

    /** Draws the added items that have a location; they stay on the map until [clearMarkers]. */
    fun cluster() {
        val mapApi = map() ?: return
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_map_marker_green) ?: return
        for (item in pending.distinctBy { it.store.store_id }) {
            val location = item.store.storeLocation.latLngInfo ?: continue
            mapApi.addMarker(location, icon)
        }
        pending.clear()
    }

    fun clearMarkers() {
        pending.clear()
        map()?.clear()
    }
}

/** The item's store location on the map (0, 0 when the store has none). */
val Item.position: app.map.api.LatLngPoint
    get() {
        val location = store.storeLocation.latLngInfo
        return app.map.api.LatLngPoint(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
    }
