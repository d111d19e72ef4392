package app.map.api

import android.os.Bundle

/**
 * The map view's lifecycle and map lookup, independent of the map SDK. MapViewWrapper implements it.
 */
interface MapViewApi {
  fun onCreateView(savedInstanceState: Bundle?)
  fun onResumeView()
  fun onPauseView()
  fun onStartView()
  fun onStopView()
  fun onDestroyView()
  fun onLowMemory()
  fun getMapAsync2(callback: (MapApi) -> Unit)
  fun saveInstanceState(outState: Bundle)
}
