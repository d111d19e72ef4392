package lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import common.Resource

/**
 * Observes a LiveData of one-shot values: [onEvent] gets each value once, the first time it is
 * delivered; a value already handled (e.g. redelivered after the view is recreated) is skipped.
 */
fun <T> LiveData<Resource<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner) { resource ->
        if (resource != null && !resource.handled) {
            resource.handled = true
            onEvent(resource.content)
        }
    }
}
