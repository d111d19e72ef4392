package app.locationpicker.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import app.checkout.SwitchLiveDataObserver
import app.db.dao.LocationManager
import app.fragments.HiltFragment
import app.listeners2.ViewEventObserver
import app.map.api.LatLngPoint
import app.settings.AppSettings2
import com.adyen.checkout.issuerlist.TaggedObserver
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.Locations

/**
 * The location picker (LocationPickerActivity's content): the user chooses the place and radius
 * the item search uses, on a map, by searching for a place or by the device location. The screen
 * itself is [LocationPickerFragment]; this fragment holds its state and talks to the view model.
 */
class LocationPickerController : HiltFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
        private const val LOCATION_PERMISSION_REQUEST = 1
        private const val DEFAULT_ZOOM = 14f
    }

    val viewModel: LocationPickerViewModel by viewModels()

    val locationManager: LocationManager by lazy { LocationManager.getInstance(requireContext()) }

    val navigation = LocationPickerNavigation()

    /** The screen view, set in onCreateView. */
    @JvmField
    var view: LocationPickerFragment? = null

    /** The location came from the place search. */
    @JvmField
    var fromSearch = false

    /** The user moved the map after it opened. */
    @JvmField
    var fromMap = false

    /** Whether the next screen is asked to prompt the user after a location is saved. */
    @JvmField
    var promptAfterSelect = false

    /** Locations to mark on the map. */
    @JvmField
    var locations: List<LatLngInfo>? = null

    /** The "no results" hint is showing. */
    @JvmField
    var emptyHintShown = false

    @JvmField
    var searchQuery: String = ""

    private var cameraPlaced = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pickerView = LocationPickerFragment(requireContext())
        pickerView.viewFragment = this
        view = pickerView
        pickerView.onCreate(savedInstanceState)
        return pickerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.searchResultsView.observe(viewLifecycleOwner, ViewEventObserver(this, 3))
        viewModel.locationsView.observe(viewLifecycleOwner, SwitchLiveDataObserver(this, 4))
        viewModel.errorsView.observe(viewLifecycleOwner, TaggedObserver(this, 4))
    }

    /** The map is ready: it opens on the saved location, or on the default area. */
    fun onMapReady() {
        val map = view?.mapAdapter ?: return
        if (viewModel.hasCoordinates) {
            map.animateTo(
                LatLngPoint(AppSettings2.savedLatitude(), AppSettings2.savedLongitude()),
                DEFAULT_ZOOM, { cameraPlaced = true }, { cameraPlaced = true }
            )
        } else {
            map.zoomToBounds(viewModel.buildInitialBounds(), null, null)
        }
        locations?.let { view?.setMarkerOnMap(it) }
    }

    /** The camera stopped; once the map is placed (the first stop ends its placing), a stop means the user moved the map. */
    fun onCameraIdle() {
        if (cameraPlaced) fromMap = true else cameraPlaced = true
    }

    fun onSearchTextChanged(text: String) {
        searchQuery = text
        if (text.isBlank()) {
            view?.hideSearchResults()
        } else {
            viewModel.searchLocations(text)
        }
    }

    /** A search result was tapped: the map moves there and the results close. */
    fun onSearchResultSelected(location: Locations) {
        fromSearch = true
        view?.hideSearchResults()
        hideKeyboard()
        val point = location.location ?: return
        view?.mapAdapter?.animateTo(LatLngPoint(point.latitude, point.longitude), DEFAULT_ZOOM, {}, {})
    }

    fun onSearchCleared() {
        searchQuery = ""
        fromSearch = false
        emptyHintShown = false
    }

    /** Saves the device location as the search location and closes the picker. */
    fun useCurrentLocation() {
        view?.pendingDistance?.let { AppSettings2.setDistance(it) }
        AppSettings2.trackEvent("Your location")
        locationManager.start(requireActivity())
        viewModel.logLocationPicked(true, false)
        navigation.locationSelected(requireActivity())
        view?.finishWithResult()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            if (locationManager.isLocationEnabled()) useCurrentLocation() else locationManager.requestEnable(requireActivity())
        }
    }

    private fun hideKeyboard() {
        val pickerView = view ?: return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(pickerView.windowToken, 0)
    }

    override fun onStart() {
        super.onStart()
        view?.onStart()
    }

    override fun onResume() {
        super.onResume()
        view?.onResume()
    }

    override fun onPause() {
        view?.onPause()
        super.onPause()
    }

    override fun onStop() {
        view?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.onLowMemory()
    }

    override fun onDestroyView() {
        view?.onDestroy()
        view = null
        super.onDestroyView()
    }
}
