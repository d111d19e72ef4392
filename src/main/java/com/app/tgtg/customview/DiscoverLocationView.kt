/*
 * Shows the user's location label and search radius in a compact or an expanded layout. init reads
 * the discoverMode attribute, inflates the binding chosen by isExpandedMode, attaches a click
 * listener, and observes two per-user preferences that feed updateLocationLabel and showDistance.
 * The view is its own LifecycleOwner: attaching to a window moves it to RESUMED so the observers
 * get updates, and detaching drops it to CREATED. isExpandedMode is checked again on every call,
 * and only the binding inflated in init is non-null, so the other branch does nothing.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.app.tgtg.R
import app.config.AppConfig
import databinding.DiscoverLocationViewBinding
import databinding.DiscoverLocationViewExpBinding
import java.util.Locale
import app.checkout.address.LocationViewClickListener
import app.checkout.address.LocationViewTapListener
import app.navigation.AppHelpers
import app.db.dao.UserSession
import app.settings.AppSettings2 as AppSettings
import config.FeatureFlags
import util.LongPreferenceLiveData
import util.StringPreferenceLiveData

class DiscoverLocationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0), LifecycleOwner {

  var onChangeLocation: (() -> Unit)? = null
  /**
   * The registry starts at INITIALIZED. LiveData delivers only from STARTED upward, so observers
   * stay quiet until the view is attached.
   */
  val lifecycleRegistry = LifecycleRegistry(this)

  companion object {
    // Both keys are rebuilt from the current user id on every access, so they follow whichever
    // user is signed in at that moment.
    val USER_LOCATION_KEY: String
      get() = "${UserSession.instance.currentUser().userId}_yourlocation"
    val CUSTOM_RADIUS_KEY: String
      get() = "${UserSession.instance.currentUser().userId}_customSelectedRadiusLong"
  }

  var discoverBinding: DiscoverLocationViewBinding? = null
  var discoverExpandedBinding: DiscoverLocationViewExpBinding? = null
  // 1 or 2, picked from the discoverMode attribute index
  var selectedMode = 1

  override fun getLifecycle(): Lifecycle {
    return lifecycleRegistry
  }

  init {
    // All setup runs only when attrs is non-null. Without attrs, neither binding exists and every
    // UI method has no effect.
    attrs?.let {
      context.obtainStyledAttributes(it, R.styleable.DiscoverLocationView, 0, 0).apply {
        val mode = getInt(0, 0)
        // Attribute value 0 maps to mode 1 and value 1 maps to mode 2. Other values fall outside
        // the array.
        selectedMode = intArrayOf(1, 2)[mode]
        recycle()
      }
      // Expanded layout applies only when remote config "Discover_Search" equals "enabled",
      // ignoring case, and the mode is 1.
      if (isExpandedMode()) {
        discoverExpandedBinding = DiscoverLocationViewExpBinding.inflate(LayoutInflater.from(context), this, true)
      } else {
        discoverBinding = DiscoverLocationViewBinding.inflate(LayoutInflater.from(context), this, true)
      }

      //handle Click
      if (!isExpandedMode()) {
        discoverBinding?.let {
          AppHelpers.setOnClickAction(it.discoverLocationPicker, LocationViewClickListener(this))
        }
      } else {
        discoverExpandedBinding?.let {
          AppHelpers.setOnClickAction(it.discoverLocationPicker, LocationViewTapListener(this))
        }
      }

      // get Location
      StringPreferenceLiveData(
        AppSettings.usersettings,
        USER_LOCATION_KEY,
        resources.getString(R.string.location_picker_your_location)
      ).observe(this) {
        updateLocationLabel(it)
      }

      //  distance
      LongPreferenceLiveData(
        AppSettings.usersettings,
        CUSTOM_RADIUS_KEY,
        0.0.toBits()
      ).observe(this) {
        // The radius is stored as the raw bits of a Double in a long preference. The default
        // 0.0.toBits() decodes to 0.0, which formatDistance treats as the default radius.
        val newDistance = java.lang.Double.longBitsToDouble(it)
        showDistance(newDistance)
      }
    }
  }

  fun isExpandedMode(): Boolean {
    return AppConfig.remoteConfig.getString("Discover_Search").lowercase(Locale.ROOT) == "enabled" &&
          (selectedMode == 1)
  }
  
  fun formatDistance(distance: Double): String {
    // Zero means no custom radius. The default is 10 km, or 5 miles converted to km under imperial
    // units, and it is rounded and formatted like any other distance.
    return if (distance == 0.0) {
      val defaultDistance = if (FeatureFlags.usesImperialUnits()) {
        AppHelpers.milesToKm(
          5.0
        )
      } else {
        10.0
      }
      FeatureFlags.formatDistance(FeatureFlags.round(defaultDistance))
    } else {
      FeatureFlags.formatDistance(FeatureFlags.round(distance))
    }
  }

  fun refreshLocation() {
    val distance = AppSettings.currentDistance()
    showDistance(distance)
    // Reads the same key as USER_LOCATION_KEY. An empty default makes updateLocationLabel fall
    // back to the generic label text.
    val locationLabel = AppSettings.usersettings
      .getString("${UserSession.instance.currentUser().userId}_yourlocation", "");
    updateLocationLabel(locationLabel!!)
  }


  fun showDistance(distance: Double) {
    if (!isExpandedMode()) {
      discoverBinding?.run {
        tvDistance.visibility = View.VISIBLE
        // The formatted distance is inserted into the toolbar string template.
        tvDistance.text = String.format(
          context.getString(R.string.location_picker_distance_toolbar),
          formatDistance(distance)
        )
      }
    } else {
      discoverExpandedBinding?.run {
        tvDistance.visibility = View.VISIBLE
        tvDistance.text = String.format(
          context.getString(R.string.location_picker_distance_toolbar),
          formatDistance(distance)
        )
      }
    }
  }

  fun updateLocationLabel(cityName: String) {

    if (!isExpandedMode()) {

      discoverBinding?.run {
        // Only these three location types are handled. Any other value leaves the view unchanged.
        when (AppSettings.locationType()) {
          "No selected location" -> {
            discoverLocationPicker.visibility = View.GONE
            // With no location selected, the picker is hidden and the stored label for this user
            // is cleared.
            AppSettings.usersettings
              .edit()
              .putString("${UserSession.instance.currentUser().userId}_yourlocation", null)
              .apply()
          }
          "Your location" -> {
            discoverLocationPicker.visibility = View.VISIBLE
            // An empty name falls back to generic text. For example, "" shows the "your location"
            // string with the arrow icon.
            tvLocation.text =
              if (cityName.isEmpty()) resources.getString(R.string.location_picker_your_location)
              else cityName
            setLocationIcon(R.drawable.ic_location_arrow_solid)
          }
          "Selected location" -> {
            discoverLocationPicker.visibility = View.VISIBLE
            tvLocation.text =
              if (cityName.isEmpty()) resources.getString(R.string.location_picker_chosen_location)
              else cityName
            setLocationIcon(R.drawable.ic_map_marker_green)
          }
        }
      }
    } else {
      // Same rules as the compact branch, applied to the expanded binding.
      discoverExpandedBinding?.run {
        when (AppSettings.locationType()) {
          "No selected location" -> {
            discoverLocationPicker.visibility = View.GONE
            AppSettings.usersettings
              .edit()
              .putString("${UserSession.instance.currentUser().userId}_yourlocation", null)
              .apply()
          }
          "Your location" -> {
            discoverLocationPicker.visibility = View.VISIBLE
            tvLocation.text =
              if (cityName.isEmpty()) resources.getString(R.string.location_picker_your_location)
              else cityName
            setLocationIcon(R.drawable.ic_location_arrow_solid)
          }
          "Selected location" -> {
            discoverLocationPicker.visibility = View.VISIBLE
            tvLocation.text =
              if (cityName.isEmpty()) resources.getString(R.string.location_picker_chosen_location)
              else cityName
            setLocationIcon(R.drawable.ic_map_marker_green)
          }
        }
      }

    }

  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // RESUMED lets the preference observers deliver values. CREATED on detach pauses them without
    // removing them.
    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
  }

  /** Shows [text] as the location label. */
  fun setText(text: String) {
    if (!isExpandedMode()) {
      discoverBinding?.tvLocation?.text = text
    } else {
      discoverExpandedBinding?.tvLocation?.text = text
    }
  }

  /**
   * The drawable is set as the icon view's background, not its image content.
   */
  fun setLocationIcon(@DrawableRes drawable: Int) {
    if (!isExpandedMode()) {
      discoverBinding?.locationIcon?.background = ContextCompat.getDrawable(context, drawable)
    } else {
      discoverExpandedBinding?.locationIcon?.background = ContextCompat.getDrawable(context, drawable)
    }
  }
}
