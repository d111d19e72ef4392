package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.MutableLiveData
import common.Resource

/**
 * LiveData of one-shot events for the checkout view models: each value is wrapped in a [Resource],
 * which the observer marks handled once it has acted on it.
 */
class EventLiveData<T> : MutableLiveData<Resource<T>>() {

    /** Publishes [content] on the main thread. */
    fun setEvent(content: T) {
        value = Resource(content)
    }

    /** Publishes [content] from any thread. */
    fun postEvent(content: T) {
        postValue(Resource(content))
    }
}
