package events

import androidx.lifecycle.MutableLiveData

/** A value a view model publishes for its screen to observe. */
open class ObservableValue<T> : MutableLiveData<T>()
