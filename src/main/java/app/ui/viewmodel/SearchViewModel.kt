/*
 * Holds state for a search screen: a loading flag that starts true, an empty error message, a
 * header flag that starts false, and four LiveData for a vaccine header image, label, description
 * and button text, all starting with no value.
 */
package app.ui.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.SeniorRepository
import app.data.repository.UserRepository
import app.model.NetworkMonitor
import app.model.ResourceProvider

class SearchViewModel(
	resources: ResourceProvider, networkAvailable: NetworkMonitor,
	userRepository: UserRepository, bookingRepository: SeniorRepository
) :  ViewModel() {

    val loading = ObservableBoolean(true)
    val errorMessage = ObservableField("")
    private val showHeader = ObservableBoolean(false)
    private val _vaccineHeaderImage = MutableLiveData<String?>()
    private val _vaccineLabelText = MutableLiveData<String?>()
    private val _vaccineDescriptionText = MutableLiveData<String?>()
    private val _vaccineButtonText = MutableLiveData<String?>()

}
