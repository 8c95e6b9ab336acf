package app.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.model.SingleLiveEvent

/** Sends [value] as the event's next one-off value. */
fun <T> SingleLiveEvent<T>.setEvent(value: T) {
    this.value = value
}

/** Observes the event's one-off values; returns the observer given. */
fun <T> SingleLiveEvent<T>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>): Observer<in T> {
    observe(owner, observer)
    return observer
}
