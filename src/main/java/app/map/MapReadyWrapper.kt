package app.map

import app.map.api.MapApi
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/** Hands the ready map to the callback behind the MapApi adapter. */
class MapReadyWrapper(private val callback: (MapApi) -> Unit) : OnMapReadyCallback {
  override fun onMapReady(googleMap: GoogleMap) {
    callback(GoogleMapAdapter(googleMap))
  }
}
