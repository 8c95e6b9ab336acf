/*
 * Holds the home screen's state: the next booked event, the panda message, the facility list and
 * the group-entry dialog trigger. loadHome and loadScreen either call fetchNextEvent, which passes
 * the repository's StartData to applyStartData, or apply an empty StartData directly.
 * applyStartData writes user preferences, fills EventTexts and keeps the first booking for
 * onStartDataRequested. loadScreen also fetches the home view and facility list while they are
 * still null. Click handlers only post Unit for the view to observe.
 */
package app.ui.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.enums.EntryStatus
import app.preferences.UserPrefs
import app.data.repository.StartRepository
import app.data.repository.UserRepository
import app.model.AppError
import app.model.DateHelper
import app.model.ErrorType
import app.model.IoDispatcherProvider
import app.model.NetworkMonitor
import app.model.Resource
import app.model.ResourceProvider
import app.model.SecureStorage
import app.model.SingleLiveEvent
import app.core.LoginManager
import jp.co.valvilio.rakukatsu.app.data.api.response.HomeView
import jp.co.valvilio.rakukatsu.app.data.api.response.InitFacilityList
import jp.co.valvilio.rakukatsu.app.data.dto.StartData
import jp.co.valvilio.senior.app.R
import kotlin.math.max
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class HomeViewModel(
    private val accessTokenManager: SecureStorage,
    private var resources: ResourceProvider,
    private val loginManager: LoginManager,
    private var networkAvailable: NetworkMonitor,
    private val startRepository: StartRepository,
    userRepository: UserRepository,
    private val userPreference: UserPrefs
) : ViewModel() {

    // Texts of the next event shown on the home screen.
    class EventTexts {
        /**
         * Placeholder day shown before any data; applyStartData writes "31" back whenever the
         * booking list is empty.
         */
        val dayText = MutableLiveData("31")
        val titleText = MutableLiveData("")
        val subtitleText = MutableLiveData("")

        val facilityText = MutableLiveData("")
        val dateRangeText = MutableLiveData("")
        /**
         * ObservableField rather than LiveData, so it is updated with set(); applyStartData writes
         * the point total on every call.
         */
        val pointsText = ObservableField("0")
    }

    /**
     * Stays null until loadHomeView succeeds, so a failed load is retried on the next loadScreen.
     */
    var infoView: HomeView? = null
    var facilityList: List<InitFacilityList?>? = null

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val eventTexts = EventTexts()

    /**
     * Starts as loading; becomes success from updatePandaMessage or a NO_NETWORK error when that
     * coroutine fails.
     */
    val message: MutableLiveData<Resource<String>> = MutableLiveData(Resource.loading())
    val startDataResult: MutableLiveData<StartData> = MutableLiveData()
    val noEvent = MutableLiveData<Unit>()

    /**
     * Last StartData that had at least one booking, or null after an empty one; read by
     * onStartDataRequested.
     */
    private var startDataComplete: StartData? = null
    var loginState = ObservableBoolean(false)
    val error = MutableLiveData<Throwable>()

    val refresh = MutableLiveData<Unit>()
    val noLogin = MutableLiveData<Unit>()
    val cta = MutableLiveData<Unit>()
    val detail = MutableLiveData<Unit>()
    val groupEntryDialog = MutableLiveData<Unit>()
    val resultText = MutableLiveData<String>()
    val retry = MutableLiveData<Unit>()

    val openEvent = MutableLiveData<Unit>()
    val reloadRequest = MutableLiveData<Unit>()
    val eventFetched = MutableLiveData<Unit>()
    /**
     * Fired at the end of every applyStartData call, whatever the booking list held.
     */
    val pendingAction = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            try {
                // Failures are only logged and leave the rest of the state untouched.
                startRepository.fetchGpsAgreementContent(true)
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
            }
        }
    }

    fun onReloadClicked() {
        reloadRequest.value = Unit
    }

    fun onDetailClicked() {
        detail.value = Unit
    }

    fun onSurveyClicked() {
        // Marks the dialog as declined before posting the stored group type, which may be null.
        userPreference.setGroupEntryDialogDenied(true)
        resultText.value = userPreference.groupType
    }

    fun onGroupDialogDismissed() {
        userPreference.setGroupEntryDialogDenied(true)
    }

    fun onCtaClicked() {
        cta.value = Unit
    }

    fun onStartDataRequested() {
        // Logged out posts nothing; logged in posts the cached start data, or noEvent when none is
        // cached.
        if (loginState.get()) {
            startDataComplete?.let { startDataResult.value = it } ?: noEvent.setValue(Unit)
        }
    }

    fun onRetryClicked() {
        retry.value = Unit
    }

    fun checkNoLogin() {
        if (loginState.get()) {
            if (!accessTokenManager.isSecretEmpty())
                noLogin.value = Unit
        }
    }

    fun loadHome() {
        // Uses LoginManager, not loginState; the logged-out path still derives its logged-in flag
        // from loginState and the secret.
        if (loginManager.isLoggedIn()) {
            fetchNextEvent()
        } else applyStartData(StartData(), networkAvailable.isAvailable(), loginState.get() && !accessTokenManager.isSecretEmpty())
    }

    fun reloadEvent() {
        fetchNextEvent()
    }

    fun loadScreen() {
        // Example: loginState true, secret present, offline takes the inner else with flag true
        // and connectivity false, giving the offline subtitle; logged out gives an empty subtitle.
        if (loginState.get() && !accessTokenManager.isSecretEmpty()) {
            if (networkAvailable.isAvailable()) {
                fetchNextEvent()
            } else {
                applyStartData(StartData(), networkAvailable.isAvailable(), loginState.get() && !accessTokenManager.isSecretEmpty())
            }
        } else {
            applyStartData(StartData(), networkAvailable.isAvailable(), loginState.get() && !accessTokenManager.isSecretEmpty())
        }

        // Home view is loaded only once; the panda message is refreshed each time.
        viewModelScope.launch {
            try {
                if (infoView == null) {
                    // The provider is cast to IoDispatcherProvider; a failed cast, like any load
                    // or updatePandaMessage failure, ends in the NO_NETWORK message.
                    infoView = withContext((startRepository.dispatchersProvider as IoDispatcherProvider).dispatcher) {
                        startRepository.loadHomeView()
                    }
                }
                // Runs on every loadScreen, so the random message can change even with a cached
                // view.
                updatePandaMessage(this@HomeViewModel)
            } catch (e: Exception) {
                message.value = Resource.error(AppError(ErrorType.NO_NETWORK))
            }
        }

        // Facility list is loaded only once.
        viewModelScope.launch {
            if (facilityList == null) {
                try {
                    facilityList = withContext((startRepository.dispatchersProvider as IoDispatcherProvider).dispatcher) {
                        startRepository.loadInitFacilityList()
                    }
                } catch (e: Exception) {
                    Timber.e(e.localizedMessage)
                }
            }
        }
    }

    fun onRefreshClicked() {
        refresh.value = Unit
    }

    /**
     * openEvent fires before the request and eventFetched on both outcomes; on failure the texts
     * keep their previous values and error carries the exception.
     */
    fun fetchNextEvent(): Job = viewModelScope.launch {
        openEvent.value = Unit
        try {
            val data = startRepository.fetchStartData()
            // A successful response counts as connected and logged in, so an empty booking list
            // shows the no-event subtitle.
            applyStartData(data, true, true)
            eventFetched.value = Unit
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
            eventFetched.value = Unit
            error.value = e
        }
    }

    // Logged in: the fixed panda message, or a random one when none is fixed; otherwise the logged-out message.
    private fun updatePandaMessage(viewModel: HomeViewModel) {
        val message: String? = if (viewModel.loginState.get()) {
            if (viewModel.infoView?.pandaFixMessage == null || viewModel.infoView?.pandaFixMessage.isNullOrBlank()) {
                // With three random messages Random.nextInt(3) picks index 0, 1 or 2; a null list
                // yields a null message, still posted as success.
                val randomSize: Int = viewModel.infoView?.pandaRandomMessages?.size ?: 0
                viewModel.infoView?.let { info ->
                    info.pandaRandomMessages?.get(Random.nextInt(max(1, randomSize)))
                }
            } else viewModel.infoView?.pandaFixMessage
        }
        else viewModel.infoView?.noLoginMessage
        viewModel.message.value = Resource.success(message)
    }

    /**
     * Preferences are written first, so group type and entry status follow this data, becoming
     * null when it has no group.
     */
    private fun applyStartData(data: StartData, isConnected: Boolean, loggenIn: Boolean) {
        userPreference.setYahabaCitizen(false)
        userPreference.setYahabaGroupName(data.grouping_name)
        userPreference.groupType = data.group?.group_type
        userPreference.groupEntryStatus = data.group?.entry_status

        data.booking.let { list ->
            if (list.size == 0) {
                startDataComplete = null
                eventTexts.dayText.value = "31"
                eventTexts.titleText.value = resources.getString(R.string.home_event_title)
                eventTexts.facilityText.value = ""
                eventTexts.dateRangeText.value = ""
                loading.value = false

                if (loggenIn.not()) {
                    eventTexts.subtitleText.value = ""
                } else if (isConnected) {
                    eventTexts.subtitleText.value = resources.getString(R.string.home_no_event)
                } else {
                    eventTexts.subtitleText.value = resources.getString(R.string.network_invalid_no_line_separator)
                }
            } else {
                startDataComplete = data
                // Only the first booking is shown; loading becomes true here, the opposite of the
                // empty branch.
                data.booking[0].let { detail ->
                    loading.value = true
                    eventTexts.dayText.value = DateHelper.formatDay(DateHelper.parse(detail.event_start_date as String, "yyyy-MM-dd"))
                    eventTexts.titleText.value = detail.title
                    eventTexts.facilityText.value = detail.facility_name
                    eventTexts.dateRangeText.value = "${DateHelper.formatDate(detail.event_start_date)}〜${DateHelper.formatDate(detail.event_end_date as String)}"
                    eventTexts.subtitleText.value = ""
                }
            }
            eventTexts.pointsText.set("${data.point}")
        }

        // A pending group entry asks to join unless the user has declined the dialog before.
        when (EntryStatus.fromValue(userPreference.groupEntryStatus)) {
            EntryStatus.PENDING -> {
                if (userPreference.prefs.getBoolean("GROUP_ENTRY_DIALOG_DENIED", false).not()) {
                    groupEntryDialog.value = Unit
                }
            }
            else -> {
            }
        }
        pendingAction.call()
    }
}
