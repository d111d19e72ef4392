/*
 * Converts between the app's LatLngInfo and Maps LatLng, and renders drawables into map marker
 * icons.
 */
package app.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

fun LatLngInfo.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toLatLngInfo(): LatLngInfo = LatLngInfo(latitude, longitude)

/** Draws the drawable at its intrinsic size into a bitmap for a map marker icon. */
fun Drawable.toBitmapDescriptor(): BitmapDescriptor {
  // A drawable with no intrinsic size reports -1, and createBitmap throws on sizes of zero or
  // below, so each side is at least 1 px.
  val width = intrinsicWidth.coerceAtLeast(1)
  val height = intrinsicHeight.coerceAtLeast(1)
  val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)
  // Changes the drawable's own bounds, which draw uses to place it.
  setBounds(0, 0, width, height)
  draw(canvas)
  return BitmapDescriptorFactory.fromBitmap(bitmap)
}
