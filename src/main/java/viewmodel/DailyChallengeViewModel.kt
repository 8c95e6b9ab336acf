package viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.LoginManager
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.DailyChallengeDetail
import model.PlanType
import status.StampStatus
import java.io.IOException
import java.text.NumberFormat

/**
 * The daily challenge: yesterday's walking stamp (the check-in stamp card), whether a health
 * record was added yesterday (the health challenge), and the premium-plan prompt for a free plan.
 * Each section's LiveData carries what it shows; the screen hides every section on resume and
 * [updateStampState] shows the current state again.
 */
class DailyChallengeViewModel(
    private val seniorApi: SeniorApi,
    private val loginManager: LoginManager
) : BaseViewModel() {

    /** Logged in; false shows the log-in section. */
    val loginState = MutableLiveData<Boolean>()
    val todaysTopic = MutableLiveData<DailyChallengeDetail>()
    val stampCardState = MutableLiveData<StampStatus>()
    /** The day the stamp is for and whether it can be put now. */
    val stampButtonState = MutableLiveData<Pair<String, Boolean>>()
    val stepCountError = MutableLiveData<Boolean>()
    /** Yesterday's steps as shown, or null when none were counted. */
    val stepCount = MutableLiveData<String?>()
    val stampInfo = MutableLiveData<StampStatus>()
    val stampChallenge = MutableLiveData<Boolean>()
    /** The premium plan is held (the premium-plan link is hidden then). */
    val healthChallengeAchieved = MutableLiveData<Boolean>()
    val healthChallengeNotAchieved = MutableLiveData<Boolean>()
    val premiumPlan = MutableLiveData<Boolean>()
    val smartPhoneSchool = MutableLiveData<Boolean>()
    val belveTix = MutableLiveData<Boolean>()
    val checkIn = MutableLiveData<Boolean>()
    val networkError = MutableLiveData<Boolean>()
    val unexpectedError = MutableLiveData<Boolean>()

    private var detail: DailyChallengeDetail? = null
    private var isPremium = false
    private var hasPermission = true

    fun fetchDailyChallenge() {
        if (!loginManager.isLoggedIn()) {
            detail = null
            publish()
            return
        }
        launchRequest(showLoading = false) {
            try {
                val response = seniorApi.fetchDailyChallenge().await()
                val start = seniorApi.fetchStartData().await()
                isPremium = start.user_plan.orEmpty().any { plan ->
                    val type = PlanType.values().find { it.value == plan.plan_type }
                    type == PlanType.PREMIUM || type == PlanType.SMART
                }
                detail = DailyChallengeDetail(
                    stampStatus = StampStatus.fromValue(response.stamp_status),
                    yesterday = response.yesterday,
                    yesterdayStepCount = response.yesterday_steps?.let { NumberFormat.getIntegerInstance().format(it) },
                    isAnyHealthInfoAdded = response.health_input_flag
                )
                networkError.value = false
                unexpectedError.value = false
                publish()
            } catch (e: IOException) {
                networkError.value = true
            } catch (e: Exception) {
                unexpectedError.value = true
            }
        }
    }

    /** Shows the current state again, with the step-count permission just read. */
    fun updateStampState(hasPermission: Boolean) {
        this.hasPermission = hasPermission
        publish()
    }

    /** Puts yesterday's stamp, then reloads. */
    fun putStamp() {
        launchRequest(showLoading = true) {
            seniorApi.postWalkingStamp().await()
            fetchDailyChallenge()
        }
    }

    private fun publish() {
        val loggedIn = loginManager.isLoggedIn()
        loginState.value = loggedIn
        smartPhoneSchool.value = true
        belveTix.value = true
        checkIn.value = true
        val detail = detail ?: return
        if (!loggedIn) return
        todaysTopic.value = detail
        stampCardState.value = detail.stampStatus
        stampInfo.value = detail.stampStatus
        stampButtonState.value = detail.yesterday to (detail.stampStatus == StampStatus.STAMPABLE && hasPermission)
        stampChallenge.value = detail.stampStatus != StampStatus.STAMPED
        if (hasPermission) stepCount.value = detail.yesterdayStepCount else stepCountError.value = true
        premiumPlan.value = isPremium
        if (detail.isAnyHealthInfoAdded) healthChallengeAchieved.value = isPremium else healthChallengeNotAchieved.value = isPremium
    }
}
