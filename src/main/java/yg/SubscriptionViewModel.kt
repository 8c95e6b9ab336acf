package yg

import androidx.lifecycle.MutableLiveData
import app.core.LoginManager
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.PartnerSubscriptionUserPlan
import jp.co.valvilio.rakukatsu.app.data.dto.SubscriptionBanner
import retrofit2.HttpException

/**
 * The partner subscription: the plan the user's insurance number links them to, and entering the
 * number. The subscription screen and the input screen each have their own instance.
 */
class SubscriptionViewModel(
    private val seniorApi: SeniorApi,
    val session: LoginManager
) : BaseViewModel() {

    // Subscription screen
    val loginRequiredEvent = MutableLiveEvent<Unit>()
    val loadingEvent = MutableLiveEvent<Boolean>()
    /** The partner plan held; a plan with no type means none. */
    val statusEvent = MutableLiveEvent<PartnerSubscriptionUserPlan>()
    val errorEvent = MutableLiveData<Throwable?>()
    val conversionEvent = MutableLiveData<Unit>()
    /** The banner of the smart plan for a user who has not joined. */
    val pointEvent = MutableLiveData<SubscriptionBanner?>()
    val userEvent = MutableLiveEvent<Unit>()
    val inviteLoadingEvent = MutableLiveEvent<Boolean>()
    val inviteErrorEvent = MutableLiveEvent<Throwable>()

    // Input screen
    val error = MutableLiveData<Throwable?>()
    val showLoadingEvent = MutableLiveData<Unit>()
    val hideLoadingEvent = MutableLiveData<Unit>()
    /** The input error shows. */
    val errorVisibilityEvent = MutableLiveData<Boolean>(false)
    /** The input error's text (the API's message). */
    val errorMsgEvent = MutableLiveData<String>()
    /** The number was registered: the plan it links to. */
    val filterSubGenreSelectEvent = MutableLiveData<PartnerSubscriptionUserPlan>()
    val detailDataEvent = MutableLiveData<Unit>()
    val friendDetailErrorEvent = MutableLiveData<Unit>()

    fun loadSubscription() {
        launchRequest(showLoading = false) {
            loadingEvent.call(true)
            try {
                statusEvent.call(seniorApi.fetchPartnerSubscription().await())
                pointEvent.value = try {
                    seniorApi.fetchSubscriptionBanner().await().smartPlanBanner?.let { SubscriptionBanner(it.banner, it.link) }
                } catch (e: Exception) {
                    null
                }
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loadingEvent.call(false)
            }
        }
    }

    /** Registers the insurance [number]; an empty one is refused before asking. */
    fun sendInsuranceNumber(number: String) {
        if (number.isBlank()) {
            errorVisibilityEvent.value = true
            return
        }
        launchRequest(showLoading = false) {
            showLoadingEvent.value = Unit
            try {
                val plan = seniorApi.postInsuranceNumber(number.trim()).await()
                errorVisibilityEvent.value = false
                filterSubGenreSelectEvent.value = plan
            } catch (e: HttpException) {
                // The API refuses an unknown number with its reason in the body.
                errorMsgEvent.value = e.response()?.errorBody()?.string()?.let { body ->
                    Regex("\"message\"\\s*:\\s*\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                }.orEmpty()
                errorVisibilityEvent.value = true
            } catch (e: Exception) {
                error.value = e
            } finally {
                hideLoadingEvent.value = Unit
            }
        }
    }
}
