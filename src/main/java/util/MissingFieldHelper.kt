package util

import event.MutableLiveEvent

/** Sends or drops the one-off events of the view models. */
object MissingFieldHelper {

    /** Sends an event that carries no value, from any thread (web pages call in on their own). */
    fun call(event: MutableLiveEvent<Unit>) {
        event.post(Unit)
    }

    /** Drops the event not yet handed out, so a re-created view does not see it. */
    fun <T> clear(event: MutableLiveEvent<T>) {
        event.value = null
    }
}
