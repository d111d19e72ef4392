package app.map

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.os.StrictMode
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.map.api.MapApi
import app.map.api.MapViewApi

class MapViewWrapper(context: Context?) : MapViewApi {

  val mapView = MapView(context)

  override fun onCreateView(savedInstanceState: Bundle?) {
    // StrictMode is relaxed only for this call. The original policy is restored in finally, even
    // if creation throws.
    val threadPolicy = StrictMode.getThreadPolicy()
    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build())
    try {
      val helper = mapView.a
      helper.c(savedInstanceState, zc.d_2(helper, savedInstanceState))
      // This runs only when the helper still has no delegate after creation.
      if (mapView.a.a == null) {
        zc.a_2.a(mapView)
      }
    } finally {
      StrictMode.setThreadPolicy(threadPolicy)
    }
  }

  override fun onResumeView() {
    val helper = mapView.a
    helper.c(null, zc.g_2(helper))
  }

  /**
   * Without a delegate, the call goes to helper.b with a per-method code. This is the same pattern
   * used in onStopView and onDestroyView.
   */
  override fun onPauseView() {
    val helper = mapView.a
    val delegate = helper.a
    if (delegate != null) {
      try {
        delegate.b.H()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      helper.b(5)
    }
  }

  override fun onStartView() {
    val helper = mapView.a
    helper.c(null, zc.f_2(helper))
  }

  override fun onStopView() {
    val helper = mapView.a
    val delegate = helper.a
    if (delegate != null) {
      try {
        delegate.b.c()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      helper.b(4)
    }
  }

  override fun onDestroyView() {
    val helper = mapView.a
    val delegate = helper.a
    if (delegate != null) {
      try {
        delegate.b.l()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      helper.b(1)
    }
  }

  /**
   * With no delegate, low memory is ignored.
   */
  override fun onLowMemory() {
    val delegate = mapView.a.a
    if (delegate != null) {
      try {
        delegate.b.onLowMemory()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
  }

  /**
   * Before a delegate exists, the callback is queued in helper.i. Afterwards it is handed to the
   * delegate directly.
   */
  override fun getMapAsync2(callback: (MapApi) -> Unit) {
    val readyCallback = MapReadyWrapper(callback)
    sc.o_2.e("getMapAsync() must be called on the main thread")
    val helper = mapView.a
    val delegate = helper.a
    if (delegate != null) {
      try {
        delegate.b.b0(qd.g_2(readyCallback))
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      helper.i.add(readyCallback)
    }
  }

  /**
   * The delegate writes into a separate Bundle, and the result is merged back into outState with
   * the same call. Without a delegate, any state held in helper.b is copied as is.
   */
  override fun saveInstanceState(outState: Bundle) {
    val helper = mapView.a
    val delegate = helper.a
    if (delegate != null) {
      try {
        val bundle = Bundle()
        d4.c_2.I(outState, bundle)
        delegate.b.K(bundle)
        d4.c_2.I(bundle, outState)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      val savedState = helper.b
      if (savedState != null) {
        outState.putAll(savedState)
      }
    }
  }

}
