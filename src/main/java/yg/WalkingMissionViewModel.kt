/*
 * Drives the seven-slot walking mission card. refresh checks the session and then runs loadStamps,
 * which reads the stamp state from SeniorApi and copies it into the LiveData fields. putStamp
 * posts today's stamp and, when the server asks for it, a reward stamp, and then emits
 * eventStampAnim. The view hands that value back to onStampAnimationEnd, which opens the reward
 * dialog, emits eventCompleted or reloads the card. useGoogleFit asks the two readers in turn,
 * uploads whatever steps it gets and then reloads. Errors from these calls are stored in
 * errorState and are not thrown.
 */
package yg

import androidx.lifecycle.MutableLiveData
import app.core.LoginManager
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.RewardResult
import jp.co.valvilio.rakukatsu.app.data.api.response.RewardStampsResponse
import jp.co.valvilio.rakukatsu.app.data.dto.PostWalkingRewardStamp
import jp.co.valvilio.rakukatsu.app.data.dto.PostWalkingStamp
import jp.co.valvilio.rakukatsu.app.data.dto.RewardStamps
import jp.co.valvilio.rakukatsu.app.data.dto.WalkingStamp
import model.StampResult
import status.StampStatus
import zg.SleepDetailObserver3

/**
 * The 7-slot walking mission: yesterday's steps earn a stamp, the seventh stamp draws a reward.
 * [googleFitReader] and [fallbackReader] read yesterday's steps from Google Fit for the refresh
 * menu, in this order.
 */
class WalkingMissionViewModel(
    private val googleFitReader: SleepDetailObserver3,
    private val fallbackReader: SleepDetailObserver3,
    private val seniorApi: SeniorApi,
    private val loginManager: LoginManager
) : BaseViewModel() {

    // Card state
    val stampsState = MutableLiveData<List<RewardStamps>>()
    /**
     * Set to true only after a load succeeds. Nothing here sets it back to false, so it stays true
     * after a later load fails.
     */
    val stampsLoaded = MutableLiveData<Boolean>()
    val statusState = MutableLiveData<StampStatus>()
    val stateDate = MutableLiveData<String>()
    val pointsState = MutableLiveData<Int>()
    val stampTotal = MutableLiveData<Int>()
    val stateLoginRequired = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Throwable?>()
    val stateGoogleFit = MutableLiveData<Boolean>(false)
    val stateHeader = MutableLiveData<String>()
    val fieldState = MutableLiveData<WalkingStamp?>()
    val stateRewardDialog = MutableLiveData<Boolean>(false)
    val stateWinning = MutableLiveData<Boolean>(false)
    val stateCompleted = MutableLiveData<Boolean>(false)
    val stateMissionList = MutableLiveData<List<RewardStamps>>()
    val stateDisplay = MutableLiveData<Boolean>()
    val stateStop = MutableLiveData<Boolean>()
    val stateRetry = MutableLiveData<Boolean>()
    val stateBack = MutableLiveData<Boolean>()

    // One-off events
    val eventStamps = SingleLiveEvent<PostWalkingStamp>()
    val eventRewards = SingleLiveEvent<PostWalkingRewardStamp>()
    val eventStampAnim = SingleLiveEvent<PostWalkingRewardStamp>()
    val eventRewardDialog = SingleLiveEvent<Boolean>()
    val eventWinning = SingleLiveEvent<RewardResult>()
    val eventCompleted = SingleLiveEvent<Unit>()
    val eventNavigate = SingleLiveEvent<Unit>()
    val eventMissionList = SingleLiveEvent<Unit>()
    val eventDisplay = SingleLiveEvent<Unit>()
    val eventClose = SingleLiveEvent<Unit>()
    val eventToast = SingleLiveEvent<String>()
    val eventRefresh = SingleLiveEvent<Unit>()
    val eventReward = SingleLiveEvent<Unit>()
    val eventShowStamp = SingleLiveEvent<Int>()
    val eventDismiss = SingleLiveEvent<Unit>()
    val eventStart = SingleLiveEvent<Unit>()
    val eventRetry = SingleLiveEvent<Unit>()
    val eventBack = SingleLiveEvent<Unit>()

    /** Reloads the card; a logged-out user is asked to log in instead. */
    fun refresh() {
        // stateLoginRequired is written on every call, so a refresh made after logging in clears a
        // login prompt that is still showing.
        val loggedIn = loginManager.isLoggedIn()
        stateLoginRequired.value = !loggedIn
        if (!loggedIn) return
        // loadStamps switches loadingState on and off by itself.
        launchRequest(showLoading = false) { loadStamps() }
    }

    suspend fun loadStamps() {
        loadingState.value = true
        try {
            // Missing fields in the response fall back to defaults: an empty date, zero counts and
            // false flags. A null stamps list becomes an empty list through toRewardStamps.
            val response = seniorApi.fetchWalkingStamp().await()
            val stamp = WalkingStamp(
                stampStatus = StampStatus.fromValue(response.stamp_status),
                yesterday = response.yesterday ?: "",
                yesterdaySteps = response.yesterday_steps ?: 0,
                untilReward = response.until_reward ?: 0,
                continuous = response.continuous ?: 0,
                adDisplayFlag = response.ad_display_flag ?: false,
                otherPopupFlag = response.other_popup_flag ?: false,
                stamps = response.stamps.toRewardStamps()
            )
            // fieldState gets the whole stamp. The fields after it take single values: pointsState
            // gets until_reward and stampTotal gets continuous.
            fieldState.value = stamp
            stampsState.value = stamp.stamps
            statusState.value = stamp.stampStatus
            stateDate.value = stamp.yesterday
            pointsState.value = stamp.untilReward
            stampTotal.value = stamp.continuous
            stampsLoaded.value = true
        } catch (e: Exception) {
            errorState.value = e
        } finally {
            // Runs on success and on failure, so the loading indicator always turns off.
            loadingState.value = false
        }
    }

    /**
     * Puts yesterday's stamp. The new stamp is animated; the seventh draws the reward, whose
     * result the animation's end reports through [onStampAnimationEnd].
     */
    suspend fun putStamp() {
        try {
            val response = seniorApi.postWalkingStamp().await()
            val stamp = PostWalkingStamp(
                result = StampResult.fromValue(response.result),
                untilReward = response.until_reward ?: 0,
                continuous = response.continuous ?: 0,
                adDisplayFlag = response.ad_display_flag ?: false,
                rewardPopupFlag = response.reward_popup_flag ?: false,
                otherPopupFlag = response.other_popup_flag ?: false,
                stamps = response.stamps.toRewardStamps()
            )
            // Emitted before the result is checked, so observers also receive failed results.
            eventStamps.value = stamp
            // When the result is anything but SUCCESS, the card is reloaded from the server and
            // this response is not applied.
            if (stamp.result != StampResult.SUCCESS) {
                loadStamps()
                return
            }
            // On success the status becomes STAMPED and the stamp list is taken from the POST
            // response, with no second fetch.
            statusState.value = StampStatus.STAMPED
            stampsState.value = stamp.stamps
            // A second POST draws the reward. A missing reward_result is replaced by FAILED's
            // value, so the end of the animation opens the reward dialog with false instead of
            // reloading.
            if (stamp.rewardPopupFlag) {
                val reward = seniorApi.postWalkingRewardStamp().await()
                val rewardStamp = PostWalkingRewardStamp(
                    rewardResult = reward.reward_result ?: RewardResult.FAILED.value,
                    untilReward = reward.until_reward ?: 0,
                    continuous = reward.continuous ?: 0,
                    otherPopupFlag = reward.other_popup_flag ?: false,
                    stamps = stamp.stamps
                )
                // Both events carry the same object. eventStampAnim starts the animation, and its
                // end passes the value back to onStampAnimationEnd.
                eventRewards.value = rewardStamp
                eventStampAnim.value = rewardStamp
            } else {
                // No reward to draw: the new stamp is animated alone.
                eventStampAnim.value = PostWalkingRewardStamp("", stamp.untilReward, stamp.continuous, stamp.otherPopupFlag, stamp.stamps)
            }
        } catch (e: Exception) {
            // If the reward POST fails after the stamp succeeded, statusState already shows
            // STAMPED but no animation event is sent.
            errorState.value = e
        }
    }

    /** After the stamp animation: shows the reward's result, or reloads the card. */
    fun onStampAnimationEnd(stamp: PostWalkingRewardStamp) {
        // The result string is compared with the value of each RewardResult. A value that matches
        // none of them reaches the null branch, which reloads through refresh and checks the
        // session again.
        when (RewardResult.values().find { it.value == stamp.rewardResult }) {
            RewardResult.SUCCESS -> eventRewardDialog.value = true
            RewardResult.FAILED -> eventRewardDialog.value = false
            RewardResult.COMPLETED -> eventCompleted.value = Unit
            null -> refresh()
        }
    }

    /**
     * Reads yesterday's steps from Google Fit and sends them before reloading the card; with
     * nothing read the card is reloaded as it is.
     */
    suspend fun useGoogleFit() {
        // The fallback reader is asked only when the first reader returns null. In the pair, first
        // is the date and second is the step count.
        val steps = googleFitReader.readYesterdaySteps() ?: fallbackReader.readYesterdaySteps()
        if (steps != null) {
            try {
                // Sends a one-item list with the count as a string. For example, a count of 4500
                // is sent as step_cnt "4500" for that date.
                seniorApi.postWalking(listOf(WalkRequest(step_cnt = steps.second.toString(), walking_on = steps.first))).await()
            } catch (e: Exception) {
                // A failed upload is recorded, and the card is still reloaded below.
                errorState.value = e
            }
        }
        // Runs in every case: when nothing was read, after an upload and after a failed upload.
        loadStamps()
    }

    /**
     * A null list becomes empty. Each null stamp_date becomes "" and each null reward_stamp_flag
     * becomes false.
     */
    private fun List<RewardStampsResponse>?.toRewardStamps(): List<RewardStamps> =
        orEmpty().map { RewardStamps(it.stamp_date ?: "", it.reward_stamp_flag ?: false) }
}
