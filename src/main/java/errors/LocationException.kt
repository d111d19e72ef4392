package errors

/**
 * The device location could not be had for a load: [locationDisabled] when location services are
 * off, otherwise the fix failed.
 */
class LocationException(val locationDisabled: Boolean) : Exception()
