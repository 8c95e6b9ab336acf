/*
 * Holds the state of an event detail screen: it loads the detail of selectedId into
 * eventDetailState and turns taps and booking checks into one-shot SingleLiveEvent signals for the
 * screen to observe. fetchEvent tags each request with the id it asked for, and setSelectedId
 * changes that id, so only the latest id's detail or error is shown. checkBookingPossible asks the
 * booking repository, on its IO dispatcher, whether the schedule can be booked, and passes the
 * answer to one of three callbacks, or to networkError on an IO failure. The init block starts the
 * first fetch, and the click handlers read the last loaded data.
 */
package app.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.enums.Accepted
import app.data.enums.Expired
import app.data.enums.EntryStatus
import app.data.repository.EventRepository
import app.data.repository.SeniorRepository
import app.model.AnalyticsTracker
import app.model.IoDispatcherProvider
import app.model.Resource
import app.model.SingleLiveEvent
import app.core.LoginManager
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.dto.EventDetailData
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.UnknownHostException

class EventDetailViewModel(
    selectedId: Int,
    internal val eventRepository: EventRepository,
    internal val bookingRepository: SeniorRepository,
    private val loginManager: LoginManager,
    private val userPreference: UserPrefs,
    private val analytics: AnalyticsTracker
) : ViewModel() {
    /** The schedule shown: the launch id, or the deep link's scheduleId. */
    var selectedId = selectedId
        private set
    /**
     * Starts as loading with no data, so the screen shows a loading state until the first fetch
     * started in init returns.
     */
    val eventDetailState = MutableLiveData<Resource<EventDetailData>>(Resource.loading())
    val titleText = MutableLiveData<String>()
    val mapUri = MutableLiveData<Uri>()
    val loginRequired = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val messageResId = SingleLiveEvent<Int>()
    val networkError = SingleLiveEvent<Unit>()
    val selectedIdEvent = SingleLiveEvent<Int>()
    val addressEvent = SingleLiveEvent<String>()
    val phoneEvent = SingleLiveEvent<String>()
    val closeScreen = SingleLiveEvent<Unit>()
    val loginCompleted = SingleLiveEvent<Unit>()
    val facilityIdEvent = SingleLiveEvent<Int>()
    val citizenNoticeEvent = SingleLiveEvent<Unit>()
    internal val backNavigation = SingleLiveEvent<Unit>()
    /**
     * openMap reads only the second component, parsing it as a Uri; while it stays empty, no map
     * is opened.
     */
    @JvmField
    var mapLocation: Pair<String, String> = Pair("", "")

    /**
     * The preference is read once, on first access, so later changes to groupEntryStatus are not
     * seen by isLoggedIn; the other methods ask loginManager.isLoggedIn() each time instead.
     */
    private val loggedInLazy = lazy {
        EntryStatus.fromValue(userPreference.groupEntryStatus) == EntryStatus.ENTERED
    }

    val isLoggedIn: Boolean
        get() = loggedInLazy.value

    /**
     * Does nothing when logged out; otherwise it refetches, then checks bookability: accepted
     * emits selectedIdEvent with the current id, expired requests a refresh and shows the
     * not-possible message, and any other result does nothing.
     */
    fun refreshEventDetail() {
        if (!loginManager.isLoggedIn()) return
        clearEventDetail()
        checkBookingPossible(
            { selectedIdEvent.setEvent(selectedId) },
            {
                refreshEvent.setEvent(Unit)
                messageResId.setEvent(R.string.event_detail_booking_date_not_possible)
            },
            {}
        )
    }

    internal fun clearEventDetail() {
        // The previous data is kept inside the loading state, so the screen can keep showing the
        // old detail and the click handlers still work during the refetch.
        eventDetailState.value =
            Resource.loading(eventDetailState.value?.data)
        fetchEvent()
    }

    fun isBadRequest(httpException: HttpException): Boolean {
        return httpException.code() == HttpURLConnection.HTTP_BAD_REQUEST
    }

    /**
     * For example, a request starts for id 5 and setSelectedId(8) is called before it answers; 5's
     * result or error is then ignored and only 8's reaches eventDetailState.
     */
    private fun fetchEvent(): Job {
        val id = selectedId
        return viewModelScope.launch {
            try {
                val eventDetail =
                    eventRepository.fetchEventDetail(id, loginManager.isLoggedIn())
                // a deep link replaces the launch id (0 when absent): the answer for a replaced id is dropped
                if (id != selectedId) return@launch
                eventDetailState.setValue(Resource.success(eventDetail))
                // Logged only after a success for the current id, with the event's name as the
                // value.
                analytics.logEvent("EventActivity", mapOf("SelectEvent" to eventDetail.name))
            } catch (e: Exception) {
                // A failure for a replaced id is also ignored, so it cannot overwrite the state of
                // the newer request.
                if (id == selectedId) eventDetailState.setValue(Resource.error(e))
            }
        }
    }

    /**
     * backNavigation を監視する。
     * @param owner シングルイベント用のライフサイクルオーナー
     */
    fun observeLoginRequired(
        owner: LifecycleOwner,
        observer: Observer<Unit>
    ): Observer<in Unit> {
        // Returns what observeEvent returns, so the caller can hold on to that observer.
        return backNavigation.observeEvent(owner, observer)
    }

    fun setSelectedId(selectedId: Int) {
        // The same id causes no state change and no refetch.
        if (this.selectedId == selectedId) {
            return
        }
        eventDetailState.value =
            Resource.loading(eventDetailState.value?.data)
        // The id must change before fetchEvent, so that the new request captures the new id and an
        // older request still in flight sees the mismatch.
        this.selectedId = selectedId
        fetchEvent()
    }

    private fun checkBookingPossible(
        onAccepted: () -> Unit,
        onExpired: () -> Unit,
        onOther: () -> Unit
    ): Job {
        return viewModelScope.launch {
            try {
                // The cast sits inside the try, so a provider of another type ends in onOther like
                // any other exception.
                val result = withContext((bookingRepository.dispatchersProvider as IoDispatcherProvider).dispatcher) {
                    // selectedId is read when this block runs, not when the check was started.
                    bookingRepository.fetchAcceptCheckBooking(selectedId)
                }
                val acceptCheckResultType = result.acceptCheckResultType
                // Any value other than Accepted or Expired goes to onOther.
                if (acceptCheckResultType == Accepted) {
                    onAccepted()
                } else if (acceptCheckResultType == Expired) {
                    onExpired()
                } else {
                    onOther()
                }
            } catch (e: Exception) {
                // Network failures call none of the callbacks; every other exception is handled
                // like an "other" result.
                if (e is IOException || e is UnknownHostException) {
                    networkError.setEvent(Unit)
                } else {
                    onOther()
                }
            }
        }
    }

    /**
     * The bookingId is passed on as given, null included; the returned Job lets the caller wait
     * for or cancel the call.
     */
    fun putCheckIn(bookingId: Int?): Job {
        return viewModelScope.launch {
            withContext((bookingRepository.dispatchersProvider as IoDispatcherProvider).dispatcher) {
                bookingRepository.putCheckIn(bookingId)
            }
        }
    }

    /**
     * Unlike refreshEventDetail, an "other" result here also emits refreshEvent; logged-out users
     * get loginRequired and no booking check.
     */
    fun onBookClick() {
        if (loginManager.isLoggedIn()) {
            checkBookingPossible(
                { selectedIdEvent.setEvent(selectedId) },
                {
                    refreshEvent.setEvent(Unit)
                    messageResId.setEvent(R.string.event_detail_booking_date_not_possible)
                },
                { refreshEvent.setEvent(Unit) }
            )
        } else {
            loginRequired.setEvent(Unit)
        }
    }

    fun onLoginCompleted() {
        loginCompleted.setEvent(Unit)
    }

    fun refreshData() {
        viewModelScope.launch {
            fetchEvent()
            // Sent again on each refresh while the stored flag is true; a missing key reads as
            // false.
            if (userPreference.sharedPreferences.getBoolean("IS_YAHABA_CITIZEN", false)) {
                citizenNoticeEvent.setEvent(Unit)
            }
        }
    }

    fun openMap() {
        if (mapLocation.second.isNotEmpty()) {
            mapUri.setValue(Uri.parse(mapLocation.second))
        }
    }

    fun onFacilityClick() {
        // These handlers return silently until a detail has loaded; because loading keeps the old
        // data, they use the previous detail during a refetch.
        val eventDetailData = eventDetailState.value?.data
            ?: return
        facilityIdEvent.setEvent(eventDetailData.facilityId)
    }

    fun onAddressClick() {
        val eventDetailData = eventDetailState.value?.data
            ?: return
        val address = eventDetailData.address
        // A null value sends no event.
        if (address != null) {
            addressEvent.setEvent(address)
        }
    }

    fun onPhoneClick() {
        val eventDetailData = eventDetailState.value?.data
            ?: return
        val phoneNumber = eventDetailData.phoneNumber
        if (phoneNumber != null) {
            phoneEvent.setEvent(phoneNumber)
        }
    }

    /**
     * The positive button of the detail's confirm dialog: cancels a booked event, books one that
     * is not booked yet.
     */
    fun onPositiveClick() {
        // A null state or null data counts as not booked, so the tap falls through to onBookClick.
        if (eventDetailState.value?.data?.isEventBooked == true) {
            viewModelScope.launch { cancelBookingCoroutine(this@EventDetailViewModel) }
        } else {
            onBookClick()
        }
    }

    /** The negative button only closes the dialog. */
    fun onNegativeClick() {}

    /**
     * Behaves exactly like a facility tap.
     */
    fun loadFacility() = onFacilityClick()

    /**
     * Runs on construction, in order: the init-contents coroutine, the detail fetch, the citizen
     * notice, and for logged-in users a booking check that reports only the expired case.
     */
    init {
        viewModelScope.launch {
            fetchInitContentsCoroutine(this@EventDetailViewModel)
        }
        fetchEvent()
        if (userPreference.sharedPreferences.getBoolean("IS_YAHABA_CITIZEN", false)) {
            citizenNoticeEvent.setEvent(Unit)
        }
        if (loginManager.isLoggedIn()) {
            checkBookingPossible(
                { },
                { messageResId.setEvent(R.string.event_detail_booking_date_not_possible) },
                { }
            )
        }
    }
}
