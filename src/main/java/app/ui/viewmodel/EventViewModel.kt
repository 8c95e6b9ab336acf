/*
 * Carries a bare reload signal and a text-plus-flag message for observers.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EventViewModel : ViewModel() {

    val reloadEvent = MutableLiveData<Unit>()

    val messageEvent = MutableLiveData<Pair<String, Boolean>>()
}
