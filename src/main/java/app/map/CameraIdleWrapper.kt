package app.map

import com.google.android.gms.maps.GoogleMap

/** Runs the callback each time the camera comes to rest. */
class CameraIdleWrapper(private val callback: () -> Unit) : GoogleMap.OnCameraIdleListener {
  override fun onCameraIdle() {
    callback()
  }
}
