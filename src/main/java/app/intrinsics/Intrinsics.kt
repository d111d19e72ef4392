/*
 * Gathers null checks, null-safe equality, sign-only comparisons, lazy wrappers and a lateinit
 * failure, plus styleable attribute arrays, a config value supplier and two Activity helpers.
 * Every check that throws first passes its exception through trimStackTrace, so the trace starts
 * outside this object. Parameter checks also name a method found at a fixed stack depth, so the
 * call chain between the method that received the null and that lookup must keep its length.
 */
package app.intrinsics

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import config.ConfigFlags
import flags.FlagDefaults
import flags.ValueSupplier
import java.util.Arrays
import kotlin.UninitializedPropertyAccessException
import util.ExitDialog

@Suppress("NOTHING_TO_INLINE")
public object Intrinsics : ValueSupplier {
  /**
   * Each attribute's position in this array is its index in a TypedArray read against the array,
   * so inserting or reordering an entry shifts every later index.
   */
  public val coordinatorLayoutAttrs: IntArray = intArrayOf(
      R.attr.keylines,
      R.attr.statusBarBackground,
  )

  public val layoutParamsAttrs: IntArray = intArrayOf(
      android.R.attr.layout_gravity,
      R.attr.layout_anchor,
      R.attr.layout_anchorGravity,
      R.attr.layout_behavior,
      R.attr.layout_dodgeInsetEdges,
      R.attr.layout_insetEdge,
      R.attr.layout_keyline,
  )

  public val mapOptionsAttrs: IntArray = intArrayOf(
      com.app.tgtg.R.attr.ambientEnabled,
      com.app.tgtg.R.attr.backgroundColor,
      com.app.tgtg.R.attr.cameraBearing,
      com.app.tgtg.R.attr.cameraMaxZoomPreference,
      com.app.tgtg.R.attr.cameraMinZoomPreference,
      com.app.tgtg.R.attr.cameraTargetLat,
      com.app.tgtg.R.attr.cameraTargetLng,
      com.app.tgtg.R.attr.cameraTilt,
      com.app.tgtg.R.attr.cameraZoom,
      com.app.tgtg.R.attr.latLngBoundsNorthEastLatitude,
      com.app.tgtg.R.attr.latLngBoundsNorthEastLongitude,
      com.app.tgtg.R.attr.latLngBoundsSouthWestLatitude,
      com.app.tgtg.R.attr.latLngBoundsSouthWestLongitude,
      com.app.tgtg.R.attr.liteMode,
      com.app.tgtg.R.attr.mapId,
      com.app.tgtg.R.attr.mapType,
      com.app.tgtg.R.attr.uiCompass,
      com.app.tgtg.R.attr.uiMapToolbar,
      com.app.tgtg.R.attr.uiRotateGestures,
      com.app.tgtg.R.attr.uiScrollGestures,
      com.app.tgtg.R.attr.uiScrollGesturesDuringRotateOrZoom,
      com.app.tgtg.R.attr.uiTiltGestures,
      com.app.tgtg.R.attr.uiZoomControls,
      com.app.tgtg.R.attr.uiZoomGestures,
      com.app.tgtg.R.attr.useViewLifecycle,
      com.app.tgtg.R.attr.zOrderOnTop,
  )

  override fun fetchValue(): Any = FlagDefaults.store.let { ConfigFlags.instance.current().value().toInt() }

  /**
   * Throws IllegalStateException, where checkExpressionValueNotNull throws NullPointerException
   * with the same message.
   */
  public fun checkExpressionNotNull(value: Any?, expression: String) {
    if (value == null) {
      val e = IllegalStateException("$expression must not be null")
      trimStackTrace(e, Intrinsics::class.java.name)
      throw e
    }
  }

  public fun throwIfNull(value: Any?) {
    if (value == null) {
      val e = NullPointerException()
      trimStackTrace(e, Intrinsics::class.java.name)
      throw e
    }
  }

  public fun throwIfNull(value: Any?, message: String) {
    if (value == null) {
      val e = NullPointerException(message)
      trimStackTrace(e, Intrinsics::class.java.name)
      throw e
    }
  }

  public fun checkExpressionValueNotNull(value: Any?, expression: String) {
    if (value == null) {
      val e = NullPointerException("$expression must not be null")
      trimStackTrace(e, Intrinsics::class.java.name)
      throw e
    }
  }

  @JvmStatic
  public fun checkParameterNotNull(value: Any?, name: String) {
    if (value == null) {
      // The method named in the message depends on the fixed stack depth in parameterNullMessage,
      // so adding or removing a frame between the null-checked method and this call changes which
      // method is reported.
      val e = NullPointerException(parameterNullMessage(name))
      trimStackTrace(e, Intrinsics::class.java.name)
      throw e
    }
  }

  public fun requireParameterNotNull(value: Any?, name: String) {
    if (value == null) {
      val e = IllegalArgumentException(parameterNullMessage(name))
      trimStackTrace(e, Intrinsics::class.java.name)
      throw e
    }
  }

  // Describes the caller two frames above the check that found the null parameter.
  public fun parameterNullMessage(name: String): String {
    // Index 0 is getStackTrace itself and index 1 is this method, so the thread's stack must be at
    // least five frames deep.
    val element: StackTraceElement = Thread.currentThread().stackTrace[4]
    return "Parameter specified as non-null is null: method " + element.className + "." +
        element.methodName + ", parameter " + name
  }

  @PublishedApi
  internal inline fun <T> createLazy(mode: LazyThreadSafetyMode,
      noinline initializer: () -> T): Lazy<T> = lazy(mode, initializer)

  @PublishedApi
  internal inline fun <T> lazyOf(noinline initializer: () -> T): Lazy<T> = lazy(initializer)

  // Drops every frame up to and including the last one from the given class.
  @PublishedApi
  internal fun trimStackTrace(e: Throwable, classname: String): Throwable {
    val stackTrace: Array<StackTraceElement> = e.stackTrace
    // Stays -1 when no frame belongs to classname, so the copy below keeps the whole trace.
    var index: Int = -1
    val n: Int = stackTrace.size

    for (i in 0 until n) {
      val it: StackTraceElement = stackTrace[i]
      // Later matches overwrite earlier ones, so the last matching frame wins: frames
      // [Intrinsics.check, Caller.run, Main.main] give index 0, and the trace becomes [Caller.run,
      // Main.main].
      if (classname == it.className) {
        index = i
      }
    }

    e.stackTrace = stackTrace.copyOfRange(index + 1, n)
    return e
  }

  /**
   * Wrapping obj in a one-element array makes String.format receive exactly one argument even when
   * obj is null or itself an array, so formatMessage("id=%s", null) gives "id=null".
   */
  @JvmStatic
  public fun formatMessage(format: String, obj: Any?): String = String.format(format,
        *Arrays.copyOf(arrayOf<Any?>(obj), 1))

  @JvmStatic
  public fun throwUninitializedProperty(propertyName: String): Nothing {
    val e = UninitializedPropertyAccessException("lateinit property ${propertyName} has not been initialized")
    throw trimStackTrace(e, Intrinsics::class.java.name)
  }

  public fun finishWithRefresh(activity: Activity) {
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("refresh", true))
    activity.finish()
    // Called right after finish() so that the stay and slide-out animations replace the default
    // closing transition.
    activity.overridePendingTransition(com.app.tgtg.R.anim.stay, com.app.tgtg.R.anim.slide_out_from_top_to_bottom)
  }

  public fun showDiscoverPrompt(activity: Activity) {
    val discoverDialog = ExitDialog(activity).apply {
      type = ExitDialog.Type.FORCE_SHOW_DISCOVER
      showDiscover = true
    }

    discoverDialog.show()
  }

  /**
   * Shifts 0..4 up by one and sends every other value to 0, whether negative or above 4:
   * remapIndex(4) is 5, while remapIndex(5) and remapIndex(-1) are 0.
   */
  public fun remapIndex(index: Int): Int {
    return when (index) {
      0 -> 1
      1 -> 2
      2 -> 3
      3 -> 4
      4 -> 5
      else -> 0
    }
  }

  @JvmStatic
  public fun areEqual(first: Any?, second: Any?): Boolean =
      if (first == null) second == null else first.equals(second)

  /**
   * Returns only -1, 0 or 1 and never subtracts, so extreme values do not wrap:
   * compareInts(Int.MIN_VALUE, 1) is -1, whereas Int.MIN_VALUE - 1 would overflow to a positive
   * number.
   */
  public fun compareInts(first: Int, second: Int): Int =
      if (first < second) -1 else if (first == second) 0 else 1

  public fun compareLongs(first: Long, second: Long): Int =
      if (first < second) -1 else if (first == second) 0 else 1

  /** As checkExpressionValueNotNull. */
  @JvmStatic
  public fun checkNotNullWithMessage(value: Any?, expression: String): Unit = checkExpressionValueNotNull(value, expression)

  /** As throwIfNull. */
  @JvmStatic
  public fun requireNotNullPlain(value: Any?): Unit = throwIfNull(value)
}
