package util

import event.MutableLiveEvent

/** Sends an event that carries no value. */
fun MutableLiveEvent<Unit>.trigger() = call(Unit)
