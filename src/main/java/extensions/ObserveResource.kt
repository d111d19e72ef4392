package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import common.Resource

/**
 * Observes one-shot resources: each published Resource is handed to [handler] once (it is marked
 * handled), so a recreated screen does not act on it again.
 */
fun <T> LiveData<Resource<T>>.observeResource(owner: LifecycleOwner, handler: (T) -> Unit) {
    observe(owner) { resource ->
        if (resource != null && !resource.handled) {
            resource.handled = true
            handler(resource.content)
        }
    }
}
