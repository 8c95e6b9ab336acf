/*
 * Holds the point totals for a history screen as observable strings, each starting at "0". Totals
 * are fetched at construction and again by refreshIfLoggedIn when the user is logged in. Every
 * fetch posts startLoadingEvent first and finishedEvent last, whether or not it succeeded.
 * triggerLoading and triggerRefresh only emit signals for observers.
 */
package app.ui.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.repository.PointRepository
import app.data.repository.fetchTotalPointsCoroutine
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.dto.TotalPointData
import kotlinx.coroutines.launch
import timber.log.Timber

class PointHistoryViewModel(
    private val pointRepository: PointRepository,
    private val loginManager: LoginManager
) : ViewModel() {

    val total = ObservableField("0")
    val walking = ObservableField("0")
    val campaign = ObservableField("0")
    val booking = ObservableField("0")

    val refreshEvent = SingleLiveEvent<Unit>()
    val loadingEvent = MutableLiveData<Unit>()
    val startLoadingEvent = MutableLiveData<Unit>()
    val finishedEvent = MutableLiveData<Unit>()

    init {
        // fetchTotalPoint launches its own coroutine, so this outer launch only wraps that call.
        viewModelScope.launch {
            fetchTotalPoint()
        }
    }

    private fun bindTotalPoints(totalPointData: TotalPointData) {
        total.set(totalPointData.total.toString())
        booking.set(totalPointData.booking.toString())
        campaign.set(totalPointData.campaign.toString())
        walking.set(totalPointData.walking.toString())
    }

    fun fetchTotalPoint() = viewModelScope.launch {
        startLoadingEvent.value = Unit
        try {
            bindTotalPoints(pointRepository.fetchTotalPointsCoroutine())
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
        }
        finishedEvent.value = Unit
    }

    fun triggerLoading() {
        loadingEvent.value = Unit
    }

    fun triggerRefresh() {
        refreshEvent.call(Unit)
    }

    fun refreshIfLoggedIn() {
        if (loginManager.isLoggedIn()) {
            fetchTotalPoint()
        }
    }
}
