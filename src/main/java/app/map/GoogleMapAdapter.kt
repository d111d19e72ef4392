package app.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Looper
import android.os.RemoteException
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.db.dao.UserSession
import app.extensions.toBitmapDescriptor
import app.extensions.toLatLng
import app.extensions.toLatLngInfo
import app.map.api.LatLngPoint
import app.map.api.MapApi
import app.map.search.MapBounds
import app.map.search.MapSearchQuery
import app.settings.AppSettings2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Objects
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions

class GoogleMapAdapter(val map: GoogleMap) : MapApi {

  val circles = mutableMapOf<String, com.google.android.gms.maps.model.Circle>()
  @get:JvmName("cachedZoomValue")
  var cachedZoom: Float = map.cameraPosition.zoom

  var polyline: com.google.android.gms.maps.model.Polygon? = null

  init {
    map.setOnCameraMoveListener(CameraMoveListener(this))
  }

  /**
   * Every map call in this class rethrows RemoteException as the unchecked RuntimeRemoteException.
   */
  override fun clear() {
    try {
      map.clear()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun clearOverlays() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onCreate() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onResume() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onRestart() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onPause() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun setBuildingsEnabled(show3dCity: Boolean) {
    try {
      map.setBuildingsEnabled(show3dCity)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onDestroy() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onStart() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onStop() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onEnterBackground() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun refreshMap() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onLowMemoryEvent() {
    try {
      // The public GoogleMap API has no call for this; the MapView gets the lifecycle through MapViewWrapper.
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun setMapStyle(context: Context) {
    // Reads the raw style JSON and hands it to the map
    val stream = context.resources.openRawResource(R.raw.map_style)
    val styleOptions = try {
      val output = ByteArrayOutputStream()
      val buffer = ByteArray(1024)
      // The resource is copied in 1024-byte chunks until read returns -1. Both streams are closed
      // in finally, even when reading fails.
      try {
        while (true) {
          val read = stream.read(buffer, 0, 1024)
          if (read == -1) {
            break
          }
          output.write(buffer, 0, read)
        }
      } finally {
        stream.close()
        output.close()
      }
      // The style bytes are decoded as UTF-8.
      MapStyleOptions(String(output.toByteArray(), charset("UTF-8")))
    } catch (e: IOException) {
      throw Resources.NotFoundException("Failed to read resource 2131886083: " + e.toString())
    }
    try {
      map.setMapStyle(styleOptions)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun getVisibleBounds(): MapBounds {
    return MapBounds(
      map.projection.visibleRegion.latLngBounds.southwest.toLatLngInfo(),
      map.projection.visibleRegion.latLngBounds.northeast.toLatLngInfo()
    )
  }

  override fun getCameraLocation(): Location {
    // Only latitude and longitude are set. All other Location fields keep their defaults.
    val location = Location("")
    location.longitude = this.map.cameraPosition.target.longitude
    location.latitude = this.map.cameraPosition.target.latitude

    return location
  }

  override fun getCachedZoom(): Float {
    // The map is read only on the main looper. Other threads get the last value read on the main
    // thread, or the value from construction.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.cachedZoom = this.map.cameraPosition.zoom
    }
    return this.cachedZoom
  }

  override fun getBounds(): MapBounds {

    // Corners are stored per user as the raw Long bits of a Double. A missing key decodes to 0.0,
    // so with nothing saved both corners are (0, 0) and the bounds collapse to that single point.
    val userId = UserSession.instance.getCurrent().userId

    val browseMapNorthEastCoordinate = LatLngInfo(
      latitude = Double.fromBits(
        AppSettings2.usersettings.getLong(
          "${userId}_browseMapNorthEastLat",
          0.0.toBits()
        )
      ), longitude = Double.fromBits(
        AppSettings2.usersettings.getLong(
          "${userId}_browseMapNorthEastLng",
          0.0.toBits()
        )
      )
    )

    val browseMapSouthWestCoordinate = LatLngInfo(
      latitude = Double.fromBits(
        AppSettings2.usersettings.getLong(
          "${userId}_browseMapSouthWestLat",
          0.0.toBits()
        )
      ), longitude = Double.fromBits(
        AppSettings2.usersettings.getLong(
          "${userId}_browseMapSouthWestLng",
          0.0.toBits()
        )
      )
    )

    // The builder takes the min and max of the included points, so southwest and northeast come
    // out correct whichever order the corners were stored in.
    val bounds = LatLngBounds.Builder()
      .include(browseMapSouthWestCoordinate.toLatLng())
      .include(browseMapNorthEastCoordinate.toLatLng())
      .build()

    return MapBounds(bounds.southwest.toLatLngInfo(), bounds.northeast.toLatLngInfo())
  }

  override fun getCameraCenter(): LatLngPoint {
    val target = this.map.cameraPosition.target
    return LatLngPoint(target.latitude, target.longitude)
  }

  override fun getBoundsForViewport(width: Int, height: Int): MapBounds {

    // Screen (0, 0) is the top-left corner. Because both opposite corners go through the builder,
    // the resulting bounds get their true southwest and northeast regardless of the point names.
    val southWestPoint = fromScreenPoint((Point(0, 0)))
    val NorthEastPoint = fromScreenPoint((Point(width, height)))

    // In LatLngPoint, x is latitude and y is longitude, matching how fromScreenPoint and
    // getCameraCenter build it.
    val bounds = LatLngBounds.Builder()
      .include(LatLng(southWestPoint.x, southWestPoint.y))
      .include(LatLng(NorthEastPoint.x, NorthEastPoint.y))
      .build()

    return MapBounds(bounds.southwest.toLatLngInfo(), bounds.northeast.toLatLngInfo())
  }

  override fun setOnMapReadyListener(callback: () -> Unit) {
    try {
      // A GoogleMap is only handed out once the map is ready.
      callback()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun addMarker(info: LatLngInfo, drawable: Drawable) {
    this.map.addMarker(MarkerOptions().apply {
      icon(drawable.toBitmapDescriptor())
      position(info.toLatLng())
    })
  }

  override fun addPolygon(point: LatLngPoint, color: Int, list: List<LatLngPoint>, iterable: Iterable<LatLngPoint>) {

    val polygonOptions = PolygonOptions().apply {
      fillColor(color)
      for (latLng in list.map { LatLng(it.x, it.y) }) {
        add(latLng)
      }
      // Every point of iterable goes into one hole list. An empty iterable still adds one empty
      // hole.
      val hole = ArrayList<LatLng>()
      for (latLng in iterable.map { LatLng(it.x, it.y) }) {
        hole.add(latLng)
      }
      addHole(hole)
      strokeWidth(0.0f)
    }

    // At most one shape is tracked. The previous one gets its call before the field is
    // overwritten.
    this.polyline?.let {
      try {
        it.remove()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
    this.polyline = try {
      this.map.addPolygon(polygonOptions)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun zoomToBounds(bounds: MapBounds, width: Int?, height: Int?) {
    // The sized form is used only when both width and height are given. Otherwise the unsized form
    // is used, and both use padding 0.
    val preCameraUpdate = if (width != null && height != null) {
      CameraUpdateFactory.newLatLngBounds(bounds.toLatLngBounds(), width, height, 0)
    } else {
      CameraUpdateFactory.newLatLngBounds(bounds.toLatLngBounds(), 0)
    }

    this.map.moveCamera(preCameraUpdate)
  }

  override fun animateCameraUpdate(update: MapSearchQuery, zoom: Float, padding: Int) {
    val maybeCoordinate = update.location
    // Without a location the camera is left untouched.
    if (maybeCoordinate != null) {
      val maybeRadius = update.pageSize

      // The center-and-zoom form is used when pageSize is null or 0. The other form expects
      // bounds, page and pageSize to be non-null.
      val preCameraUpdate = if (maybeRadius != null && maybeRadius != 0) {
        CameraUpdateFactory.newLatLngBounds(
          update.bounds!!.toLatLngBounds(),
          update.page!!,
          update.pageSize!!,
          padding
        )
      } else {
        CameraUpdateFactory.newLatLngZoom(maybeCoordinate.toLatLng(), zoom)
      }

      try {
        this.map.animateCamera(preCameraUpdate)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
  }

  override fun animateTo(
    latLng: LatLngPoint,
    zoom: Float?,
    onFinish: () -> Unit,
    onCancel: () -> Unit
  ) {
    if (zoom != null) {
      this.map.animateCamera(
        CameraUpdateFactory.newLatLngZoom(LatLng(latLng.x, latLng.y), zoom),
        CameraCallbackOne(onFinish, onCancel)
      )
    } else {
      val target = LatLng(latLng.x, latLng.y)
      val cameraUpdate = try {
        val update = CameraUpdateFactory.newLatLng(target)
        // A null update fails here with a NullPointerException before it reaches the map.
        Objects.requireNonNull(update, "null reference")
        update
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      try {
        this.map.animateCamera(cameraUpdate, CameraCallbackTwo(onFinish, onCancel))
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
  }

  fun MapBounds.toLatLngBounds(): LatLngBounds {
    return LatLngBounds.Builder()
      .include(this.southWest.toLatLng())
      .include(this.northEast.toLatLng())
      .build()
  }

  override fun fromScreenPoint(point: Point): LatLngPoint {
    val latLng = try {
      this.map.projection.fromScreenLocation(point)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    return LatLngPoint(latLng.latitude, latLng.longitude)
  }

  override fun addCircle(center: LatLngPoint, radius: Double, color: Int): String {
    val options = CircleOptions().apply {
      center(LatLng(center.x, center.y))
      radius(radius)
      fillColor(color)
    }
    val circle = try {
      map.addCircle(options)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    val circleId = try {
      circle.id
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    // The circle is stored under its own id so that removeCircle and getCircleZoom can find it
    // later.
    this.circles[circleId] = circle
    return try {
      circle.id
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  /**
   * For an unknown id nothing is called and the remove is a no-op.
   */
  override fun removeCircle(circleId: String) {
    this.circles[circleId]?.let {
      try {
        it.remove()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
    this.circles.remove(circleId)
  }

  /**
   * Unknown ids return the current camera zoom. Otherwise zoom = 16 - log2(radius * 2 / 500), so
   * each doubling of the radius lowers the zoom by one. A radius of 250 gives 16 and a radius of
   * 1000 gives 14. A radius of 0 gives positive infinity.
   */
  override fun getCircleZoom(circleId: String): Float {
    var zoom = this.map.cameraPosition.zoom
    this.circles[circleId]?.let {
      val radius = try {
        it.radius
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      // Approximate zoom level derived from the circle radius
      zoom = (16 - Math.log(radius * 2 / 500) / Math.log(2.0)).toFloat()
    }

    return zoom
  }

  override fun setOnCameraIdleListener(callback: () -> Unit) {
    this.map.setOnCameraIdleListener(CameraIdleWrapper(callback))
  }

  override fun setOnMapLoadedListener(callback: () -> Unit) {
    try {
      map.setOnMapLoadedCallback { callback() }
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  /**
   * animateTo passes (onFinish, onCancel): onFinish() calls first and onCancel() calls second.
   */
  class CameraCallbackOne(
    private val first: () -> Unit,
    private val second: () -> Unit
  ) : GoogleMap.CancelableCallback {

    override fun onCancel() {
      second()
    }

    override fun onFinish() {
      first()
    }

  }

  /**
   * This uses the same mapping as CameraCallbackOne: onFinish() calls first and onCancel() calls second.
   */
  class CameraCallbackTwo(
    private val first: () -> Unit,
    private val second: () -> Unit
  ) : GoogleMap.CancelableCallback {

    override fun onCancel() {
      second()
    }

    override fun onFinish() {
      first()
    }

  }
}
