package extensions

import event.MutableLiveEvent

/** Sends an event that carries no value. */
fun triggerEvent(event: MutableLiveEvent<Unit>) = event.call(Unit)
