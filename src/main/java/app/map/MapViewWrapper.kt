/*
 * Forwards each host lifecycle event to the matching MapView method. Call onCreateView first,
 * since the MapView is created there; getMapAsync2 passes the map to the caller through a wrapper
 * callback.
 */
package app.map

import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import com.google.android.gms.maps.MapView
import app.map.api.MapApi
import app.map.api.MapViewApi

class MapViewWrapper(context: Context?) : MapViewApi {

  val mapView = MapView(context)

  override fun onCreateView(savedInstanceState: Bundle?) {
    // Keeps the current thread policy so the finally block restores it even if onCreate throws;
    // permitAll relaxes StrictMode checks only while MapView.onCreate runs.
    val threadPolicy = StrictMode.getThreadPolicy()
    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build())
    try {
      mapView.onCreate(savedInstanceState)
    } finally {
      StrictMode.setThreadPolicy(threadPolicy)
    }
  }

  override fun onResumeView() {
    mapView.onResume()
  }

  override fun onPauseView() {
    mapView.onPause()
  }

  override fun onStartView() {
    mapView.onStart()
  }

  override fun onStopView() {
    mapView.onStop()
  }

  override fun onDestroyView() {
    mapView.onDestroy()
  }

  override fun onLowMemory() {
    mapView.onLowMemory()
  }

  /**
   * Before the map exists, the MapView queues the callback; afterwards it gets the map directly.
   */
  override fun getMapAsync2(callback: (MapApi) -> Unit) {
    val readyCallback = MapReadyWrapper(callback)
    mapView.getMapAsync(readyCallback)
  }

  override fun saveInstanceState(outState: Bundle) {
    mapView.onSaveInstanceState(outState)
  }

}
