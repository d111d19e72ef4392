package app.discover2

import app.api.ApiService

/**
 * The location picker's data source (LocationPickerViewModel.dataSource), over the location
 * calls of [apiService]. The picker calls none of its members yet.
 */
class LocationRepository(val apiService: ApiService)
