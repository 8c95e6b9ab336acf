package viewmodel

import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.PostFamilyUserRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Joining the family the user was invited to: the user's name in the family, sent as an
 * application that a member of the family approves.
 */
class AccountRegistrationViewModel(
    private val seniorApi: SeniorApi,
    private val familyStore: FamilyStore
) : BaseViewModel() {

    /** The name entered is valid (the register button's state). */
    val state = MutableLiveData<Boolean>(false)
    /** Applied: the screen closes. */
    val closeEvent = MutableLiveData<Unit>()
    val errorEvent = MutableLiveData<Throwable?>()
    /** Sending. */
    val statusEvent = MutableLiveData<Boolean>(false)
    val saveEvent = MutableLiveData<Unit>()
    /** The name of the family invited to. */
    val successEvent = MutableLiveData<String>()
    val navigationEvent = MutableLiveData<Unit>()

    private var userName = ""

    fun initialize(userName: String?) {
        this.userName = userName.orEmpty()
        state.value = this.userName.isNotBlank()
    }

    /** Shows the family the user was invited to. */
    suspend fun load() {
        successEvent.value = familyStore.family.familyName
    }

    fun onUserNameChanged(name: String) {
        userName = name
        state.value = name.isNotBlank()
    }

    fun register() {
        val familyId = familyStore.invitedFamilyId ?: familyStore.family.id
        launchRequest(showLoading = false) {
            statusEvent.value = true
            try {
                seniorApi.postFamilyUser(PostFamilyUserRequest(familyId, userName.trim(), "")).await()
                closeEvent.value = Unit
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                statusEvent.value = false
            }
        }
    }
}

class AccountRegistrationLoadAction(
    private val viewModel: AccountRegistrationViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}
