package jp.co.valvilio.rakukatsu.app.ui.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes the values of this LiveData while [owner] is at least started. */
fun <T> LiveData<T>.awaitInLifecycleOwner(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, observer)
}
