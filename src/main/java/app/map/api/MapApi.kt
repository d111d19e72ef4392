/*
 * Declares the map operations that screens use without touching the map SDK: forwarding lifecycle
 * events, reading and moving the camera, and adding markers, circles and a polygon. Callers
 * receive an instance through callbacks that take a MapApi. MapReadyWrapper is one such callback:
 * each time the map becomes ready, it wraps the GoogleMap in a new GoogleMapAdapter.
 */
package app.map.api

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import app.map.search.MapBounds
import app.map.search.MapSearchQuery
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * The map the screens draw on (camera, markers, circles, polygon, lifecycle), independent of the map SDK.
 * GoogleMapAdapter implements it.
 */
interface MapApi {
  fun clear()
  fun clearOverlays()
  fun onCreate()
  fun onResume()
  fun onRestart()
  fun onPause()
  fun setBuildingsEnabled(show3dCity: Boolean)
  fun onDestroy()
  fun onStart()
  fun onStop()
  fun onEnterBackground()
  fun refreshMap()
  fun onLowMemoryEvent()
  fun setMapStyle(context: Context)
  fun getVisibleBounds(): MapBounds
  fun getCameraLocation(): Location
  /**
   * CameraMoveListener copies the camera's zoom into GoogleMapAdapter's cachedZoom on every camera
   * move.
   */
  fun getCachedZoom(): Float
  fun getBounds(): MapBounds
  /**
   * In the returned LatLngPoint, x equals latitude and y equals longitude.
   */
  fun getCameraCenter(): LatLngPoint
  fun getBoundsForViewport(width: Int, height: Int): MapBounds
  fun setOnMapReadyListener(callback: () -> Unit)
  fun addMarker(info: LatLngInfo, drawable: Drawable)
  fun addPolygon(point: LatLngPoint, color: Int, list: List<LatLngPoint>, iterable: Iterable<LatLngPoint>)
  fun zoomToBounds(bounds: MapBounds, width: Int?, height: Int?)
  fun animateCameraUpdate(update: MapSearchQuery, zoom: Float, padding: Int)
  fun animateTo(latLng: LatLngPoint, zoom: Float?, onFinish: () -> Unit, onCancel: () -> Unit)
  fun fromScreenPoint(point: Point): LatLngPoint
  fun addCircle(center: LatLngPoint, radius: Double, color: Int): String
  fun removeCircle(circleId: String)
  fun getCircleZoom(circleId: String): Float
  fun setOnCameraIdleListener(callback: () -> Unit)
  fun setOnMapLoadedListener(callback: () -> Unit)
}
