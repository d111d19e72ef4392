package states

/**
 * What a screen shows instead of its content. The error states carry the action of their retry
 * button.
 */
sealed class ViewState {
    /** Location services are off while the device location is selected. */
    object LocationUnavailable : ViewState()

    /** No location has been picked yet. */
    object NoLocationSelected : ViewState()

    object NoInternet : ViewState()

    class LocationError(val retry: () -> Unit) : ViewState()

    class GenericError(val retry: () -> Unit) : ViewState()

    /** True for the states that the error view shows. */
    val isError: Boolean
        get() = this is NoInternet || this is LocationError || this is GenericError ||
            this is NoLocationSelected || this is LocationUnavailable
}
