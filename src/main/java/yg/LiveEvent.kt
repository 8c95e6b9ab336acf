package yg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.model.SingleLiveEvent

/**
 * A one-off event of the screens' view models: set through [call] or value, and handed once to
 * the observer given to [observeEvent].
 */
class LiveEvent<T> : SingleLiveEvent<T>() {

    fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
}
