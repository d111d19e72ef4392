package event

import androidx.lifecycle.Observer
import common.Resource

/**
 * Observes a LiveData of one-shot values: [onEvent] gets each value once, the first time it is
 * delivered; a value already handled (e.g. redelivered after the screen is recreated) is skipped.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Resource<T>> {
    override fun onChanged(value: Resource<T>) {
        if (!value.handled) {
            value.handled = true
            onEvent(value.content)
        }
    }
}
