/*
 * Holds the two names typed for a new family group, keeps the register button's state in step with
 * them, and sends the group to the server. initialize seeds both names, each change handler stores
 * one name and revalidates, and register posts the trimmed names. The result arrives as closeEvent
 * with the new id, or as errorEvent on failure. GroupRegistrationLoadAction wraps load as a
 * suspend block run with a coroutine scope.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.PostFamilyRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Making a family group: its name and the user's name in it; the user becomes its representative. */
class GroupRegistrationViewModel(private val seniorApi: SeniorApi) : BaseViewModel() {

    /** Both names are entered (the register button's state). */
    val state = MutableLiveData<Boolean>(false)
    val messageEvent = MutableLiveData<String>()
    /** Sending. */
    val selectEvent = MutableLiveData<Boolean>(false)
    val detailEvent = MutableLiveData<Unit>()
    val errorEvent = MutableLiveData<Throwable?>()
    val friendDetailEvent = MutableLiveData<Unit>()
    /** Made: the screen closes. */
    val closeEvent = MutableLiveData<Long>()
    val submitEvent = MutableLiveData<Unit>()

    private var familyName = ""
    private var userName = ""

    /**
     * Null names become empty, so the button starts disabled unless both are given.
     */
    fun initialize(familyName: String?, userName: String?) {
        this.familyName = familyName.orEmpty()
        this.userName = userName.orEmpty()
        validate()
    }

    suspend fun load() = Unit

    fun onFamilyNameChanged(name: String) {
        familyName = name
        validate()
    }

    fun onUserNameChanged(name: String) {
        userName = name
        validate()
    }

    private fun validate() {
        // Blank means empty or whitespace only: the names "  " and "x" leave the button off.
        state.value = familyName.isNotBlank() && userName.isNotBlank()
    }

    fun register() {
        launchRequest(showLoading = false) {
            // selectEvent is true while the post runs; the finally block resets it after success
            // and failure alike.
            selectEvent.value = true
            try {
                val response = seniorApi.postFamily(PostFamilyRequest(familyName.trim(), userName.trim(), "")).await()
                // A response without an id is sent on as 0.
                closeEvent.value = response.id ?: 0L
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                selectEvent.value = false
            }
        }
    }
}

class GroupRegistrationLoadAction(
    private val viewModel: GroupRegistrationViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}
