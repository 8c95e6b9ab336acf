package yg

import androidx.lifecycle.MutableLiveData
import app.core.LoginManager
import enums.FriendCodeResult
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.FriendCodeInfo

/** Adds a friend by the friend code the user enters. */
class FriendCodeInputViewModel(
    private val seniorApi: SeniorApi,
    val sessionData: LoginManager
) : BaseViewModel() {

    /** Logged in; false asks for login. */
    val resultEvent = MutableLiveData<Boolean>()
    /** Sending. */
    val statusEvent = MutableLiveData<Boolean>(false)
    /** The code entered is empty. */
    val saveEvent = MutableLiveData<Boolean>()
    /** The friend added (their name). */
    val successEvent = MutableLiveData<FriendCodeInfo>()
    /** The screen closes. */
    val navigationEvent = MutableLiveData<Unit>()
    /** The code was not accepted: why. */
    val filterData = MutableLiveEvent<FriendCodeResult>()
    val datesData = MutableLiveEvent<Unit>()
    val friendCodeData = MutableLiveEvent<String>()
    /** The request failed. */
    val secondaryErrorData = MutableLiveEvent<Throwable>()

    fun load() {
        resultEvent.value = sessionData.isLoggedIn()
    }

    fun sendCode(code: String) {
        if (code.isBlank()) {
            saveEvent.value = true
            return
        }
        saveEvent.value = false
        launchRequest(showLoading = false) {
            statusEvent.value = true
            try {
                val response = seniorApi.sendInvitationCode(code.trim()).await()
                val info = FriendCodeInfo(response.friend_name, FriendCodeResult.fromCode(response.result))
                if (info.result == FriendCodeResult.SUCCESS) successEvent.value = info
                else filterData.call(info.result ?: FriendCodeResult.NOT_FOUND)
            } catch (e: Exception) {
                secondaryErrorData.call(e)
            } finally {
                statusEvent.value = false
            }
        }
    }
}
