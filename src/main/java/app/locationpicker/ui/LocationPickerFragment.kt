package app.locationpicker.ui

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.map.MapViewWrapper
import app.map.api.MapApi
import app.map.search.MapBounds
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.Locations
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider
import config.FeatureFlags

/**
 * The location picker's screen view (LocationPickerController is its controller): a map with a
 * centre marker, a place search with a result list, and a bottom sheet with the distance slider
 * and the "use this location" / "use my current location" buttons.
 */
class LocationPickerFragment(context: Context) : FrameLayout(context) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** The controller; set right after the view is built. */
    @JvmField
    var viewFragment: LocationPickerController? = null

    @JvmField
    var mapReady = false

    @JvmField
    var mapAdapter: MapApi? = null

    /** The radius the slider shows, in km, until a location is saved; null while untouched. */
    @JvmField
    var pendingDistance: Double? = null

    /** Set when the bottom sheet's peek height must be measured on the next layout pass. */
    @JvmField
    var pendingBottomSheetLayout = true

    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** The marker's last settled position on screen. */
    @JvmField
    var markerY = 0f

    @JvmField
    var keyboardVisible = false

    @JvmField
    var adapter: LocationAdapter? = null

    private val mapView = MapViewWrapper(context)
    private val viewCache = HashMap<Int, View>()

    init {
        inflate(context, R.layout.location_picker_view, this)
    }

    /** Views are looked up once and kept. */
    fun findCachedView(id: Int): View {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreateView(savedInstanceState)
        (findCachedView(R.id.mapContainer) as ViewGroup).addView(mapView.mapView)
        mapView.getMapAsync2 { map -> onMapReady(map) }

        bottomSheetBehavior = BottomSheetBehavior.from(findCachedView(R.id.bottomSheetBehaviorLayout))
        findCachedView(R.id.bottomSheetBehaviorLayout).viewTreeObserver
            .addOnGlobalLayoutListener(BottomSheetLayoutListener(this))
        findCachedView(R.id.marker).viewTreeObserver.addOnGlobalLayoutListener(MarkerPositionListener(this))
        viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))

        (findCachedView(R.id.ivToolbarBack) as ImageButton).setOnClickListener {
            (context as Activity).onBackPressed()
        }

        val searchField = findCachedView(R.id.searchField) as EditText
        searchField.setOnTouchListener(SearchFieldTouchListener(this, 0))
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewFragment?.onSearchTextChanged(s?.toString().orEmpty())
            }
        })
        (findCachedView(R.id.locationList) as ListView).setOnItemClickListener { _, _, position, _ ->
            adapter?.getItem(position)?.let { viewFragment?.onSearchResultSelected(it) }
        }

        val slider = findCachedView(R.id.rangeSlider) as Slider
        val radius = viewFragment?.viewModel?.getRadiusKm() ?: 10.0
        val shown = if (FeatureFlags.usesImperialUnits()) radius / FeatureFlags.milesToKm(1.0) else radius
        slider.value = shown.toFloat().coerceIn(slider.valueFrom, slider.valueTo)
        (findCachedView(R.id.distanceLabel) as TextView).text = formatDistance(slider.value.toInt())
        slider.addOnChangeListener(RangeSliderListener(this))
        slider.addOnChangeListener { _, value, _ ->
            pendingDistance = if (FeatureFlags.usesImperialUnits()) FeatureFlags.milesToKm(value.toDouble()) else value.toDouble()
        }

        (findCachedView(R.id.btnUseMarkedLocation) as Button).setOnClickListener {
            MultiActionConsumer(this, 0).accept(it)
        }
        (findCachedView(R.id.tvUseCurrentLocationBtn) as Button).setOnClickListener {
            LocationPermissionConsumer(this, 1).accept(it)
        }
    }

    private fun onMapReady(map: MapApi) {
        mapAdapter = map
        mapReady = true
        map.setOnCameraIdleListener { viewFragment?.onCameraIdle() }
        viewFragment?.onMapReady()
    }

    fun getZoomLevel(): Float = mapAdapter?.getCachedZoom() ?: 0f

    fun getBounds(): MapBounds = mapAdapter!!.getVisibleBounds()

    /** Shows one marker per location; the markers shown before are removed. */
    fun setMarkerOnMap(locations: List<LatLngInfo>) {
        val map = mapAdapter ?: return
        map.clear()
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_map_marker) ?: return
        locations.forEach { map.addMarker(it, drawable) }
    }

    /** The slider's radius as "Within 5 km" (or miles where imperial units are used). */
    fun formatDistance(value: Int): String {
        val unit = context.getString(
            if (FeatureFlags.usesImperialUnits()) R.string.location_picker_distance_mi else R.string.location_picker_distance_km,
            value
        )
        return context.getString(R.string.location_picker_distance_toolbar, unit)
    }

    /** Closes the picker; the controller's navigation has set the result for the screen that opened it. */
    fun finishWithResult() {
        val activity = FragmentComponentManager.findActivity(context) as Activity
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    /** The marker moved further down (the bottom sheet was laid out): its new place is kept. */
    fun onMarkerSettled() {
        markerY = (findCachedView(R.id.marker) as ImageView).y
    }

    /** While the keyboard is open the bottom sheet makes room for the search results. */
    fun onKeyboardShown() {
        (findCachedView(R.id.bottomSheetBehaviorLayout) as LinearLayout).visibility = View.GONE
    }

    fun onKeyboardHidden() {
        (findCachedView(R.id.bottomSheetBehaviorLayout) as LinearLayout).visibility = View.VISIBLE
    }

    fun clearSearchText() {
        (findCachedView(R.id.searchField) as EditText).setText("")
    }

    fun hideSearchResults() {
        setListVisible(false)
        setEmptyVisible(false)
    }

    fun setEmptyVisible(visible: Boolean) {
        findCachedView(R.id.emptyHint).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setListVisible(visible: Boolean) {
        findCachedView(R.id.locationList).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHintForList(text: Int) {
        (findCachedView(R.id.emptyHint) as TextView).setText(text)
    }

    fun onResume() = mapView.onResumeView()

    fun onPause() = mapView.onPauseView()

    fun onStart() = mapView.onStartView()

    fun onStop() = mapView.onStopView()

    fun onDestroy() = mapView.onDestroyView()

    fun onLowMemory() = mapView.onLowMemory()

    fun onSaveInstanceState(outState: Bundle) = mapView.saveInstanceState(outState)

    /** The search results: one row per place, showing its address. */
    inner class LocationAdapter(context: Context, locations: List<Locations>) :
        ArrayAdapter<Locations>(context, android.R.layout.simple_list_item_1, locations) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = super.getView(position, convertView, parent) as TextView
            row.text = getItem(position)?.address
            return row
        }
    }
}
