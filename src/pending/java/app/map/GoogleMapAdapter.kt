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
import qd.n_2
import qd.o_2
import wc.f_2

class GoogleMapAdapter(val map: qd.a_2) : MapApi {

  val circles = mutableMapOf<String, sd.b_2>()
  var cachedZoom: Float = map.d().b

  var polyline: sd.h_2? = null

  init {
    map.g(CameraMoveListener(this))
  }

  /**
   * Every map call in this class rethrows RemoteException as the unchecked RuntimeRemoteException.
   */
  override fun clear() {
    try {
      map.a.clear()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun clearOverlays() {
    try {
      map.a.D()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onCreate() {
    try {
      (map.f().b as rd.e_2).A()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onResume() {
    try {
      (map.f().b as rd.e_2).B()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onRestart() {
    try {
      map.a.I()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onPause() {
    try {
      (map.f().b as rd.e_2).E()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun setBuildingsEnabled(show3dCity: Boolean) {
    try {
      map.a.G(show3dCity)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onDestroy() {
    try {
      (map.f().b as rd.e_2).J()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onStart() {
    try {
      (map.f().b as rd.e_2).N()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onStop() {
    try {
      (map.f().b as rd.e_2).m()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onEnterBackground() {
    try {
      (map.f().b as rd.e_2).o()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun refreshMap() {
    try {
      map.a.q()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun onLowMemoryEvent() {
    try {
      (map.f().b as rd.e_2).s()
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
        f_2.a(stream)
        f_2.a(output)
      }
      // The style bytes are decoded as UTF-8.
      sd.d_2(String(output.toByteArray(), charset("UTF-8")))
    } catch (e: IOException) {
      throw Resources.NotFoundException("Failed to read resource 2131886083: " + e.toString())
    }
    try {
      map.a.a0(styleOptions)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun getVisibleBounds(): MapBounds {
    return MapBounds(
      map.e().e().e.southwest.toLatLngInfo(),
      map.e().e().e.northeast.toLatLngInfo()
    )
  }

  override fun getCameraLocation(): Location {
    // Only latitude and longitude are set. All other Location fields keep their defaults.
    val location = Location("")
    location.longitude = this.map.d().a.longitude
    location.latitude = this.map.d().a.latitude

    return location
  }

  override fun getCachedZoom(): Float {
    // The map is read only on the main looper. Other threads get the last value read on the main
    // thread, or the value from construction.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.cachedZoom = this.map.d().b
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
    val target = this.map.d().a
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
      this.map.a.c1(n_2 { callback() })
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun addMarker(info: LatLngInfo, drawable: Drawable) {
    this.map.a(sd.f_2().apply {
      d = drawable.toBitmapDescriptor()
      x(info.toLatLng())
    })
  }

  override fun addPolygon(point: LatLngPoint, color: Int, list: List<LatLngPoint>, iterable: Iterable<LatLngPoint>) {

    val polygonOptions = sd.i_2().apply {
      e = color
      for (latLng in list.map { LatLng(it.x, it.y) }) {
        a.add(latLng)
      }
      // Every point of iterable goes into one hole list. An empty iterable still adds one empty
      // hole.
      val hole = ArrayList<LatLng>()
      for (latLng in iterable.map { LatLng(it.x, it.y) }) {
        hole.add(latLng)
      }
      b.add(hole)
      c = 0.0f
    }

    // At most one shape is tracked. The previous one gets its call before the field is
    // overwritten.
    this.polyline?.let {
      try {
        it.a.j()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
    this.polyline = try {
      sd.h_2(this.map.a.n1(polygonOptions))
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  override fun zoomToBounds(bounds: MapBounds, width: Int?, height: Int?) {
    // The sized form is used only when both width and height are given. Otherwise the unsized form
    // is used, and both use padding 0.
    val preCameraUpdate = if (width != null && height != null) {
      lg.a_2.E(bounds.toLatLngBounds(), width, height, 0)
    } else {
      lg.a_2.D(bounds.toLatLngBounds(), 0)
    }

    this.map.b(preCameraUpdate)
  }

  override fun animateCameraUpdate(update: MapSearchQuery, zoom: Float, padding: Int) {
    val maybeCoordinate = update.location
    // Without a location the camera is left untouched.
    if (maybeCoordinate != null) {
      val maybeRadius = update.pageSize

      // The center-and-zoom form is used only when pageSize is exactly 0. The other form expects
      // bounds, page and pageSize to be non-null.
      val preCameraUpdate = if (maybeRadius == null || maybeRadius != 0) {
        lg.a_2.E(
          update.bounds!!.toLatLngBounds(),
          update.page!!,
          update.pageSize!!,
          padding
        )
      } else {
        lg.a_2.F(maybeCoordinate.toLatLng(), zoom)
      }

      try {
        this.map.a.O0(preCameraUpdate.b as zc.b_2)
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
      this.map.c(
        lg.a_2.F(LatLng(latLng.x, latLng.y), zoom),
        CameraCallbackOne(onFinish, onCancel)
      )
    } else {
      val target = LatLng(latLng.x, latLng.y)
      val cameraUpdate: zc.b_2 = try {
        val update = lg.a_2.Q().M0(target)
        // A null update fails here with a NullPointerException before it reaches the map.
        Objects.requireNonNull(update, "null reference")
        update
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      try {
        this.map.a.y0(cameraUpdate, qd.e_2(CameraCallbackTwo(onFinish, onCancel)))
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
      (this.map.e().a as rd.d_2).z0(zc.c_2(point))
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    return LatLngPoint(latLng.latitude, latLng.longitude)
  }

  override fun addCircle(center: LatLngPoint, radius: Double, color: Int): String {
    val options = sd.c_2().apply {
      a = LatLng(center.x, center.y)
      b = radius
      d = color
    }
    val circle = try {
      sd.b_2(map.a.Z0(options))
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    val circleId = try {
      circle.a.b()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    // The circle is stored under its own id so that removeCircle and getCircleZoom can find it
    // later.
    this.circles[circleId] = circle
    return try {
      circle.a.b()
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
        it.a.f()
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
    var zoom = this.map.d().b
    this.circles[circleId]?.let {
      val radius = try {
        it.a.x()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      // Approximate zoom level derived from the circle radius
      zoom = (16 - Math.log(radius * 2 / 500) / Math.log(2.0)).toFloat()
    }

    return zoom
  }

  override fun setOnCameraIdleListener(callback: () -> Unit) {
    this.map.g(CameraIdleWrapper(callback))
  }

  override fun setOnMapLoadedListener(callback: () -> Unit) {
    try {
      map.a.B0(o_2 { callback() })
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  /**
   * b() runs first and a() runs second. animateTo passes (onFinish, onCancel), so b() finishes and
   * a() cancels.
   */
  class CameraCallbackOne(
    private val first: () -> Unit,
    private val second: () -> Unit
  ) : qd.a_2.a_3 {

    override fun a() {
      second()
    }

    override fun b() {
      first()
    }

  }

  /**
   * This uses the same mapping as CameraCallbackOne: b() calls first and a() calls second.
   */
  class CameraCallbackTwo(
    private val first: () -> Unit,
    private val second: () -> Unit
  ) : qd.a_2.a_3 {

    override fun a() {
      second()
    }

    override fun b() {
      first()
    }

  }
}
