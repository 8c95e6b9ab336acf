/*
 * Loads one stamp-rally ticket's rallies and progress and exposes them as LiveData. The init block
 * fetches by belveTixId on viewModelScope and passes the response to applyBelveTixResponse, which
 * fills stampRallies and stampProgress together. Until that response arrives, stampRallies reads
 * as loading and progress as 0 of 0.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.BelveTixRepository
import app.model.Resource
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixDataResponse
import jp.co.valvilio.rakukatsu.app.data.dto.BelveTixListData
import kotlinx.coroutines.launch

class BelveTixViewModel3(
    val belveTixId: Int,
    val belveTixRepository: BelveTixRepository
) : ViewModel() {

    val stampRallies = MutableLiveData<Resource<List<BelveTixData>>>(Resource.loading())
    val belveTixList = MutableLiveData<BelveTixListData>()
    val stampProgress = MutableLiveData(StampProgress(0, 0))
    val refreshEvent = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            applyBelveTixResponse(belveTixRepository.fetchStampRallies(belveTixId))
        }
    }

    fun applyBelveTixResponse(response: BelveTixDataResponse) {
        val meta = response.stamp_meta
        // Each user rally keeps only its name and stamped flag, in response order.
        val rallies = response.user_stamprallies.map {
            BelveTixData(it.name, it.stamped)
        }
        stampRallies.value = Resource.success(rallies)
        stampProgress.value = StampProgress(meta.stamped, meta.total)
    }

    /**
     * Only fires refreshEvent; nothing is refetched here.
     */
    fun refresh() {
        refreshEvent.value = Unit
    }
}
