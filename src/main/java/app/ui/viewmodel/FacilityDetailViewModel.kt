/*
 * Loads one facility's detail from the repository into facilityState as a loading, success or
 * error Resource, first when the ViewModel is built and again whenever updateFacility is given a
 * different id. Only the latest fetch is kept in fetchJob, and any earlier one is cancelled before
 * a new one starts. publishAddress and publishTel copy a field from the current state into
 * one-shot events, so they only have an effect once the state carries data.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import app.data.repository.FacilityRepository
import app.model.Resource
import app.model.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class FacilityDetailViewModel(
    var facilityId: Int,
    private val facilityRepository: FacilityRepository
) : ViewModel() {

    val facilityState = MutableLiveData<Resource<FacilityData>>(Resource.loading())
    val address = SingleLiveEvent<String>()
    val tel = SingleLiveEvent<String>()
    /**
     * Lets updateFacility cancel the running request so a slower older response cannot overwrite
     * the newer facility's state.
     */
    private var fetchJob: Job? = null

    init {
        fetchJob = viewModelScope.launch {
            facilityState.value = Resource.loading()

            try {
                val result = facilityRepository.fetchFacilityDetail(facilityId)
                facilityState.value = Resource.success(result)
            } catch (e: Exception) {
                Timber.d("fail fetchFacilityDetail %s", e.message)
                facilityState.value = Resource.error(e)
            }
        }
    }

    fun updateFacility(facilityId: Int) {
        // The same id keeps the current state and the running fetch, so no reload happens.
        if (this.facilityId == facilityId) {
            return
        }
        this.facilityId = facilityId

        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            facilityState.value = Resource.loading()

            try {
                // The qualified name reads the property assigned above, because the parameter
                // shadows it.
                val result = facilityRepository.fetchFacilityDetail(this@FacilityDetailViewModel.facilityId)
                facilityState.value = Resource.success(result)
            } catch (e: Exception) {
                Timber.d("fail fetchFacilityDetail %s", e.message)
                facilityState.value = Resource.error(e)
            }
        }
    }

    fun publishAddress() {
        // Before data has arrived, or when the address is null, nothing is emitted.
        facilityState.value?.data?.address_text?.let {
            address.value = it
        }
    }

    fun publishTel() {
        facilityState.value?.data?.tel?.let {
            tel.value = it
        }
    }

}
