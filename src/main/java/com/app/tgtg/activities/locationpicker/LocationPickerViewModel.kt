/*
 * Backs the location picker screen. It runs place searches in viewModelScope and publishes results
 * and errors through LiveData. It also works out the initial map bounds and the search radius from
 * settings, saves the chosen location, and logs analytics. Only one search runs at a time: each
 * new query cancels the job before it.
 */
package com.app.tgtg.activities.locationpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.Analytics as LocationHelper
import app.db.dao.LocationManager
import app.db.dao.UserSession
import app.discover2.LocationRepository as MainModel
import app.map.search.MapBounds
import app.map.search.mapBounds
import app.navigation.AppHelpers
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import config.FeatureFlags
import app.settings.AppSettings2 as AppSettings
import org.json.JSONObject
import java.util.HashMap
import kotlin.math.roundToInt
import analytics.Analytics
import analytics.AnalyticsEvent

class LocationPickerViewModel(
    val dataSource: MainModel,
    private val settingsManager: UserSession,
    private val locationManager: LocationManager
) : ViewModel() {
    val analyticsHelper = LocationHelper.instance
    val analytics = Analytics.instance

    /**
     * True while a search is in flight. It is cleared only by the job that is still current.
     */
    var isSearching = false
    private var searchJob: Job? = null
    var pageSize = 0
    var pageIndex = 0

    private val searchResultsData = MutableLiveData<SearchLocationResponse>()
    val searchResultsView: LiveData<SearchLocationResponse>
        get() = searchResultsData

    private val errorsData = MutableLiveData<Exception>()
    val errorsView: LiveData<Exception>
        get() = errorsData

    private val locationsData = MutableLiveData<List<LatLngInfo>>()
    val locationsView: LiveData<List<LatLngInfo>>
        get() = locationsData

    /** Searches places matching [query]; the answer goes to searchResultsView, a failure to errorsView. */
    fun searchLocations(query: String) {
        isSearching = true
        // Cancelling the earlier job keeps a slow older answer from overwriting newer results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                searchResultsData.value = dataSource.apiService.searchLocation(LocationRequest(query))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorsData.value = e
            } finally {
                // After a newer search replaces searchJob, the old job's finally sees a different
                // job and leaves isSearching alone. The flag therefore stays true until the latest
                // search finishes.
                if (searchJob === coroutineContext[Job]) isSearching = false
            }
        }
    }

    fun buildInitialBounds(): MapBounds {
        val settings = settingsManager.getUserSettings()
        val southLatLng = settings.southWestBound
        val northLatLng = settings.northEastBound
        // Each corner falls back to fixed coordinates on its own when the saved settings have no
        // bound.
        val southBound = if (southLatLng != null) LatLngInfo(southLatLng.latitude, southLatLng.longitude) else LatLngInfo(35.603719, -11.689453)
        val northBound = if (northLatLng != null) LatLngInfo(northLatLng.latitude, northLatLng.longitude) else LatLngInfo(71.691293, +31.289063)
        return MapBounds(southBound, northBound)
    }

    fun getRadiusKm(): Double {
        var value = AppSettings.searchRadius()
        // A stored radius of 0.0 counts as unset. The default is then 5 miles converted to km for
        // imperial users, or 10.0 km otherwise.
        if (value == 0.0) {
            value = if (FeatureFlags.usesImperialUnits()) AppHelpers.milesToKm(5.0) else 10.0
        }
        return value
    }

    fun saveLocation(latLng: LatLngInfo ) {
        AppSettings.setLocation(latLng.latitude, latLng.longitude)
        // Saving a location resets the map bounds to a default MapBounds, so the new point is not
        // limited by old bounds.
        AppSettings.mapBounds.update(MapBounds())
    }

    fun logLocationPicked(gps: Boolean, isFromSearch: Boolean) {
        val map = HashMap<String, Any>()
        if (gps) {
            map["Type"] = "GPS"
        } else {
            // GPS takes priority. Otherwise the source is "Search" or "Map".
            map["Type"] = if (isFromSearch) "Search" else "Map"
        }

        // The radius is rounded to a whole number, for example 10.0 gives 10 and 8.6 gives 9.
        map["Distance_Km"] = getRadiusKm().roundToInt()

        analytics.track(AnalyticsEvent.ACTION_LOCATION_PICKED, map)

        val distanceKm = getRadiusKm().roundToInt()
        // The chosen distance is stored as a user property only while the current map bounds are
        // enabled.
        if (AppSettings.mapBounds.current().enabled) {
            Analytics.instance.setUserProperties(JSONObject().put("Current_Distance_Km_Chosen", distanceKm))
        }
    }

    /**
     * Both coordinates must be non-zero, so a saved point on the equator or the prime meridian
     * reads as having no coordinates.
     */
    val hasCoordinates: Boolean
        get() = AppSettings.savedLatitude() != 0.0 && AppSettings.savedLongitude() != 0.0
}
