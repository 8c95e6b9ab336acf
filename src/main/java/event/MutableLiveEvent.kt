package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData of one-off events: each event sent with [call] is handed to one [observeEvent] observer
 * once, so a re-created view does not see it again. An event sent while nobody observes waits for
 * the next observer.
 */
open class MutableLiveEvent<T> : MutableLiveData<MutableLiveEvent.Event<T>>() {

    class Event<T>(val content: T) {
        var handled = false
    }

    fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
        observe(owner) { event ->
            if (event != null && !event.handled) {
                event.handled = true
                observer.onChanged(event.content)
            }
        }
    }

    /** Sends [content] on the main thread. */
    fun call(content: T) {
        value = Event(content)
    }

    /** Sends [content] from any thread. */
    fun post(content: T) {
        postValue(Event(content))
    }
}
