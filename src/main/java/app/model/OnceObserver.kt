package app.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Hands the first value of [liveData] to [observer], then stops observing; a value that still
 * arrives (through a wrapper the removal did not reach) is ignored.
 */
class OnceObserver<T>(private val liveData: LiveData<T>, private val observer: Observer<T>) : Observer<T> {

    private var received = false

    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        if (received) return
        received = true
        observer.onChanged(value)
    }
}
