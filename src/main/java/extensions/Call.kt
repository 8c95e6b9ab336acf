package extensions

import androidx.lifecycle.MutableLiveData

/** Sends an event that carries no value. */
fun MutableLiveData<Unit>.call() {
    value = Unit
}
