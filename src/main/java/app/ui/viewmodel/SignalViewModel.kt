package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SignalViewModel : ViewModel() {
    val successEvent = MutableLiveData<Unit>()
    val refreshEvent = MutableLiveData<Unit>()

    fun refresh() {
        // Observers are notified on every call, even though the value is always Unit.
        refreshEvent.value = Unit
    }
}
