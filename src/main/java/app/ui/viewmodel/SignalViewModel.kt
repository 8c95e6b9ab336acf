package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SignalViewModel : ViewModel() {
    val successEvent = MutableLiveData<Unit>()
    val refreshEvent = MutableLiveData<Boolean>()

    /** The screen is (re)built: its code is drawn on the success signal. */
    fun onCreate() {
        successEvent.value = Unit
    }

    fun refresh() {
        // Observers are notified on every call, even though the value is always true.
        refreshEvent.value = true
    }
}
