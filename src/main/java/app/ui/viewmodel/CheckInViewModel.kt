/*
 * Loads one month of check-in point history and turns it into a flat list of title and detail
 * rows. fetchPointHistory does nothing until markReady has been called. It then checks the
 * network, posts a loading state that keeps the previous data, and works out whether the month is
 * the current or the previous one. Finally it starts a FetchPointHistoryAction in viewModelScope.
 * That action calls back into toPointsHistory, which reads isCurrentMonth and isPreviousMonth to
 * build pointMessage, so these flags are set before the action is launched.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.AppError
import app.model.ErrorType
import app.model.NetworkMonitor
import app.model.Resource
import app.model.ResourceProvider
import app.data.repository.PointRepository
import jp.co.valvilio.rakukatsu.app.data.api.response.PointsHistoryResponse
import jp.co.valvilio.rakukatsu.app.data.dto.ActionType
import jp.co.valvilio.rakukatsu.app.data.dto.FieldPointsHistory
import jp.co.valvilio.rakukatsu.app.data.dto.PointsHistory
import jp.co.valvilio.rakukatsu.app.data.dto.TitlePointsHistory
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import java.util.Calendar

class CheckInViewModel(val pointRepository: PointRepository, private val resources: ResourceProvider, val networkAvailable: NetworkMonitor) :
    ViewModel() {

    var calendar: Calendar = Calendar.getInstance()
    /**
     * Captured once at construction and used as the reference for the current and previous month
     * checks.
     */
    private val now: LocalDate = LocalDate.now()
    var isCurrentMonth: Boolean = true
        private set
    /**
     * Only updated when a non-current month is fetched; for the current month its stale value is
     * harmless because isCurrentMonth alone picks the short message.
     */
    private var isPreviousMonth: Boolean = true

    /**
     * Pairs the total-points text with a flag that is true only for the current month with zero
     * points.
     */
    val pointMessage = MutableLiveData<Pair<String, Boolean>>()
    val pointsHistory = MutableLiveData<Resource<List<PointsHistory>>>(Resource.loading())
    val selectedDate = MutableLiveData<LocalDate>()
    private var ready = false
    val previousMonthFlag = MutableLiveData<Boolean>()

    companion object {
        fun toPointsHistory(viewModel: CheckInViewModel, response: PointsHistoryResponse): List<PointsHistory> {
            val res: ResourceProvider = viewModel.resources
            // For example, the current month with total_grant_point 0 gives true; the previous
            // month with 0 gives false.
            val isEmptyState = viewModel.isCurrentMonth && response.total_grant_point == 0
            // Current and previous months get the plain points text; older months also append the
            // get message after a space.
            viewModel.pointMessage.postValue(Pair(
                if (viewModel.isPreviousMonth || viewModel.isCurrentMonth) {
                    "${response.total_grant_point}${res.getString(R.string.notification_list_point_message)}"
                } else {
                    "${response.total_grant_point}${res.getString(R.string.notification_list_point_message)} ${res.getString(
                        R.string.notification_list_get_message
                    )}"
                }, isEmptyState
            ))
            return if (response.details.isEmpty()) {
                emptyList()
            } else {
                // Each facility of each day yields one title row followed by one row per item. For
                // example, a day with two facilities holding 3 and 1 items gives 1+3+1+1 = 6 rows.
                response.details.flatMap {
                    it.check_in_facilities.flatMap { facility ->
                        mutableListOf<PointsHistory>().apply {
                            add(
                                TitlePointsHistory(
                                    date = it.date,
                                    facilityName = facility.facility_name,
                                    pointsGranted = facility.sum_grant_point
                                )
                            )
                            addAll(facility.items.map { item ->
                                FieldPointsHistory(
                                    item.clear_name,
                                    facility.facility_name,
                                    ActionType.Companion.of(item.action_type),
                                    item.actioned_at,
                                    item.grant_point,
                                    item.genre_id
                                )
                            })
                        }
                    }
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // initial selection: the current day two years back
            selectedDate.postValue(LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)).minusYears(2))
        }
    }

    fun fetchPointHistory(year: Int, month: Int) {
        // Calls made before markReady are dropped, not queued.
        if (!ready) return

        if (networkAvailable.isUnavailable()) {
            pointsHistory.postValue(Resource.error(AppError(ErrorType.NO_NETWORK), null))
        } else {
            // Loading carries the previous data so the old list can stay visible while the new
            // month loads.
            pointsHistory.postValue(Resource.loading(pointsHistory.value?.data))
            isCurrentMonth = year == now.year && month == now.monthValue
            if (!isCurrentMonth) {
                // When now.monthValue is 1 the previous month is 12 of the year before; otherwise
                // month 5 gives 4 in the same year.
                val nowPreviousMonth = if (now.monthValue == 1) 12 else now.monthValue - 1
                val nowPreviousYear = if (now.monthValue == 1) now.year - 1 else now.year
                isPreviousMonth = year == nowPreviousYear && month == nowPreviousMonth
                previousMonthFlag.postValue(isPreviousMonth)
            } else {
                // The current month is reported as true, the same as the previous month.
                previousMonthFlag.postValue(true)
            }
            // The action's success or error replaces the loading state posted above.
            viewModelScope.launch { FetchPointHistoryAction(this@CheckInViewModel, year, month).run() }
        }
    }

    fun markReady() {
        ready = true
    }
}
