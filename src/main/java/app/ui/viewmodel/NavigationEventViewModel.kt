/*
 * Lets a screen fire a payload-free navigation event through trigger.
 */
package app.ui.viewmodel

import androidx.lifecycle.ViewModel
import app.model.SingleLiveEvent

class NavigationEventViewModel : ViewModel() {

    val navigation = SingleLiveEvent<Unit>()

    fun trigger() {
        navigation.call()
    }
}
