package observers

import androidx.lifecycle.Observer

/** A LiveData Observer that hands every value to [block]. */
class ObserverAdapter<T>(private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
