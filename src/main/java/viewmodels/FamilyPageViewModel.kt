package viewmodels

import app.core.LoginManager
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart
import kotlinx.coroutines.CoroutineScope
import model.FamilyStatus
import viewmodel.FamilyStore
import viewmodel.loadFamilyStart
import kotlin.coroutines.Continuation

/**
 * The family page's start: loads the user's family state and sends the user on to the page for
 * it: the family's page for a member, the not-joined page otherwise, or the account registration
 * when the user opened an invitation to the family [familyId].
 */
class FamilyPageViewModel(
    private val familyId: Long?,
    private val pageId: Int,
    private val seniorApi: SeniorApi,
    private val loginManager: LoginManager,
    private val familyStore: FamilyStore
) : BaseViewModel() {

    /** True while the login screen is open. */
    var isWaitingForResult = false
    private var loginAsked = false

    val toastEvent = MutableLiveEvent<String>()
    /** Not in a family (or waiting for approval): the not-joined page. */
    val detailEvent = MutableLiveEvent<FamilyStart>()
    val errorEvent = MutableLiveEvent<Throwable>()
    /** A member: the family's page. */
    val openEvent = MutableLiveEvent<FamilyStart>()
    val closeEvent = MutableLiveEvent<Unit>()
    val successEvent = MutableLiveEvent<Unit>()
    val saveEvent = MutableLiveEvent<Unit>()
    val deleteEvent = MutableLiveEvent<Unit>()
    val inviteEvent = MutableLiveEvent<Unit>()
    /** Invited to the family of this id: the account registration. */
    val inputEvent = MutableLiveEvent<Long>()
    val codeEvent = MutableLiveEvent<Unit>()
    val selectEvent = MutableLiveEvent<Unit>()
    val addEvent = MutableLiveEvent<Unit>()
    val removeEvent = MutableLiveEvent<Unit>()
    val editEvent = MutableLiveEvent<Unit>()
    val shareEvent = MutableLiveEvent<Unit>()
    val leaveEvent = MutableLiveEvent<Unit>()
    val joinEvent = MutableLiveEvent<Unit>()
    val messageEvent = MutableLiveEvent<Unit>()
    val loadingEvent = MutableLiveEvent<Boolean>()
    /** Login required: the login screen. */
    val linkEvent = MutableLiveEvent<Unit>()
    val updateEvent = MutableLiveEvent<Unit>()
    val progressEvent = MutableLiveEvent<Boolean>()

    suspend fun load() {
        if (!loginManager.isLoggedIn()) {
            // The login screen is offered once; coming back from it still logged out closes.
            if (loginAsked) {
                if (!isWaitingForResult) closeEvent.call(Unit)
                return
            }
            loginAsked = true
            isWaitingForResult = true
            linkEvent.call(Unit)
            return
        }
        loadingEvent.call(true)
        try {
            val start = seniorApi.loadFamilyStart()
            familyStore.familyStart = start
            when {
                start.status == FamilyStatus.JOINED -> openEvent.call(start)
                familyId != null && start.status == FamilyStatus.NONE -> {
                    familyStore.invitedFamilyId = familyId
                    inputEvent.call(familyId)
                }
                else -> detailEvent.call(start)
            }
        } catch (e: Exception) {
            errorEvent.call(e)
        }
    }

    /** After each load. */
    fun onLoaded() {
        loadingEvent.call(false)
    }
}

/** Loads the family state. */
class FamilyPageLoadAction(
    private val viewModel: FamilyPageViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}

/** Runs after each load of the family state. */
class FamilyPageRefreshAction(private val viewModel: FamilyPageViewModel) : () -> Unit {
    override fun invoke() = viewModel.onLoaded()
}
