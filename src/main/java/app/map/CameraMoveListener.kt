package app.map

import com.google.android.gms.maps.GoogleMap

/** Keeps the adapter's cached zoom current while the camera moves. */
class CameraMoveListener(private val adapter: GoogleMapAdapter) : GoogleMap.OnCameraMoveListener {
  override fun onCameraMove() {
    adapter.cachedZoom = adapter.map.cameraPosition.zoom
  }
}
