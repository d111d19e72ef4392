package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes the LiveData for as long as [owner] is started. */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
