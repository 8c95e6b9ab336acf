/*
 * Backs the home dashboard. The init block fills in the date and the ad requests. loadHomeContents
 * caches the HomeView on its first successful load and passes it to applyHomeView, which splits it
 * into the display LiveData; it then fetches the point balance and this month's points when
 * homeRepository reports a login. The click handlers read that cached view, so they do nothing
 * until a load has succeeded. Impressions go to EventAnalyticsTracker, and navigation taps are
 * exposed as LiveEvent fields for the screen to observe.
 */
package yg

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.PointRepository
import app.data.repository.StartRepository
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.valvilio.rakukatsu.app.data.api.response.Banner
import jp.co.valvilio.rakukatsu.app.data.api.response.HomeView
import jp.co.valvilio.rakukatsu.app.data.dto.RakukenContent
import timber.log.Timber
import util.EventAnalyticsTracker
import util.HomeRepository

/**
 * The home dashboard: the date, the member's points, the home contents of the init-contents
 * document (messages, alert and guide banners, campaigns, recommended events and columns) and the
 * taps that leave the screen, as events.
 */
class OverviewViewModel(
    private val startRepository: StartRepository,
    private val homeRepository: HomeRepository,
    private val pointRepository: PointRepository
) : ViewModel() {

    /** Sets the logged-in state the screen shows. */
    inner class LoginState {
        fun setLoggedIn(isLoggedIn: Boolean) {
            // Writing loggedIn only when the value changes keeps its observers from firing again
            // for the same state, while the point history's visibility is reset on every call.
            if (loggedIn.value != isLoggedIn) loggedIn.value = isLoggedIn
            pointHistoryVisible.value = isLoggedIn
        }
    }

    /** The home screen's stored flags. */
    class HomePreferences(private val prefs: SharedPreferences) {
        /** The GPS consent popup is shown until the member has been asked once. */
        fun shouldShowPopup(): Boolean = !prefs.getBoolean("wasAsked", false)
    }

    val loginState = LoginState()
    /**
     * The popup flag is read from the same SharedPreferences that startRepository keeps for its
     * GPS preference.
     */
    val homePreferences = HomePreferences(startRepository.gpsPreference.prefs)

    val loggedIn = MutableLiveData<Boolean>()
    val loginMessage = MutableLiveData<String>()
    val loginRequired = LiveEvent<Unit>()
    val loading = MutableLiveData<Boolean>()
    val dateText = MutableLiveData<String>()
    val weekdayText = MutableLiveData<String>()
    val totalPoints = MutableLiveData<String>()
    val monthlyPoints = MutableLiveData<String>()
    val pointHistoryVisible = MutableLiveData<Boolean>()
    val cautionVisible = MutableLiveData<Boolean>()
    val cautionMessage = MutableLiveData<String>()
    val warningVisible = MutableLiveData<Boolean>()
    val warningMessage = MutableLiveData<String>()
    val stepMessage = MutableLiveData<String>()
    val stepMessageVisible = MutableLiveData<Boolean>()
    val stepGuideVisible = MutableLiveData<Boolean>()
    val guideBannerVisible = MutableLiveData<Boolean>()
    val dailyChallengeNew = MutableLiveData<Boolean>()
    val campaignVisible = MutableLiveData<Boolean>()
    val campaignSubtitle = MutableLiveData<String>()
    val recommendEvents = MutableLiveData<String>()
    val recommendEventVisible = MutableLiveData<Boolean>()
    val recommendEventSubtitle = MutableLiveData<String>()
    val rakukenColumnSubtitle = MutableLiveData<String>()
    val rakukenContents = MutableLiveData<List<RakukenContent>>()
    val adsBanners = MutableLiveData<List<Banner>>()
    val upperAd = MutableLiveData<AdManagerAdRequest>()
    val bottomAd = MutableLiveData<AdManagerAdRequest>()
    val toastVisible = MutableLiveData<Boolean>()
    val toastText = MutableLiveData<String>()
    val toastLinkText = MutableLiveData<String>()
    val webViewUrl = LiveEvent<String>()
    val menuChanged = MutableLiveData<Unit>()
    val scrollPosition = MutableLiveData<Int>()
    val badgeCount = MutableLiveData<Int>()

    /** The string id of the event name, the message id and the message uuid of a shown message. */
    val recommendMessageShown = MutableLiveData<Triple<Int, Int, String>>()
    val recommendPopup = MutableLiveData<Int?>()

    val scrollToTopEvent = LiveEvent<Unit>()
    val showProgressEvent = LiveEvent<Unit>()
    val hideProgressEvent = LiveEvent<Unit>()
    val popupEvent = LiveEvent<Unit>()
    val loginEvent = LiveEvent<Unit>()
    val stepCountEvent = LiveEvent<Unit>()
    val stepSettingEvent = LiveEvent<Unit>()
    val facilityListEvent = LiveEvent<Unit>()
    val campaignEvent = LiveEvent<Unit>()
    val campaignImageEvent = LiveEvent<Unit>()
    val eventRecommendEvent = LiveEvent<Unit>()
    val columnTitleEvent = LiveEvent<Unit>()
    val eventSearchEvent = LiveEvent<Unit>()
    val walkingMissionEvent = LiveEvent<Unit>()
    val dailyChallengeEvent = LiveEvent<Unit>()
    val checkInEvent = LiveEvent<Unit>()
    val belveTixEvent = LiveEvent<Unit>()
    val familyPageEvent = LiveEvent<Unit>()
    val smartphoneSchoolEvent = LiveEvent<Unit>()

    /**
     * Null until the first successful load. After that it is never replaced, so later loads reuse
     * it without another request.
     */
    private var homeView: HomeView? = null

    init {
        val today = Date()
        // With Locale.JAPAN, March 5 becomes "3月5日" and the next line gives the short weekday in
        // parentheses. Both are fixed at creation and do not roll over at midnight.
        dateText.value = SimpleDateFormat("M月d日", Locale.JAPAN).format(today)
        weekdayText.value = SimpleDateFormat("(E)", Locale.JAPAN).format(today)
        upperAd.value = AdManagerAdRequest.Builder().build()
        bottomAd.value = AdManagerAdRequest.Builder().build()
        toastVisible.value = false
    }

    /**
     * Loads the home contents (once) and, while logged in, the member's points: the balance and
     * this month's points of the point history. A failure is logged and leaves what was shown.
     */
    suspend fun loadHomeContents() {
        loading.value = true
        try {
            // Because the cache is only filled once the request returns, a failed first load
            // leaves homeView null and the next call asks again.
            val view = homeView ?: startRepository.loadHomeView().also { homeView = it }
            applyHomeView(view)
            // The points step asks homeRepository for the login, not the loggedIn LiveData that
            // applyHomeView reads.
            if (homeRepository.isLoggedIn()) {
                val startData = startRepository.fetchStartData()
                // A missing balance is shown as "0".
                totalPoints.value = "${startData.point ?: 0}"
                val now = Calendar.getInstance()
                // Calendar.MONTH counts from zero, so March gives 2, and the +1 sends 3.
                val month = pointRepository.fetchPointsHistory(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
                monthlyPoints.value = "${month.total_grant_point}"
            }
        } catch (e: Exception) {
            // Any failure in the view or points step is only logged, and values already set stay
            // on screen.
            Timber.e(e)
        } finally {
            // Runs on success and failure alike, so the loading indicator always clears.
            loading.value = false
        }
    }

    /** After a login: shows the logged-in state and loads again. */
    suspend fun reloadAfterLogin() {
        // The login state must be set before the load, because applyHomeView picks the logged-in
        // message from loggedIn. The cached view is applied again with the new state, and the
        // points are then fetched.
        loginState.setLoggedIn(true)
        scrollToTopEvent.call(Unit)
        loadHomeContents()
    }

    private fun applyHomeView(view: HomeView) {
        val loggedInNow = loggedIn.value == true
        // When logged in, the fixed message wins, then the first random message, then "". When
        // logged out, the no-login message is used, or "".
        loginMessage.value = if (loggedInNow) view.pandaFixMessage ?: view.pandaRandomMessages.firstOrNull().orEmpty()
        else view.noLoginMessage.orEmpty()
        val steps = view.stepRandomMessages.orEmpty()
        stepMessageVisible.value = steps.isNotEmpty()
        // A new message is picked at random on each apply, so it can change between loads. An
        // empty list hides it and keeps the old text.
        if (steps.isNotEmpty()) stepMessage.value = steps.random()
        val alert = view.alertBanner
        // Only the types "caution" and "warning" show a banner, and any other type hides both.
        cautionVisible.value = alert != null && alert.type == "caution"
        warningVisible.value = alert != null && alert.type == "warning"
        // A warning's text goes to warningMessage and any other type's text goes to
        // cautionMessage. A null message leaves the earlier text in place.
        alert?.message?.let { if (alert.type == "warning") warningMessage.value = it else cautionMessage.value = it }
        // The banner is visible if either source exists. onGuideBannerClick tries them in the same
        // order: the first guideBanner entry, then commonGuideBanner.
        guideBannerVisible.value = !view.guideBanner.isNullOrEmpty() || view.commonGuideBanner != null
        campaignVisible.value = !view.campaignBanners.isNullOrEmpty() || view.webCampaignBanner != null
        // A null recommendEvent or null display counts as hidden.
        recommendEventVisible.value = view.recommendEvent?.display == true
        view.eventSearchText?.let { recommendEventSubtitle.value = it }
        // A null list becomes empty, and null entries are dropped.
        adsBanners.value = view.adsBannerDiaporama.orEmpty().filterNotNull()
    }

    fun onAlertBannerClick() {
        // Does nothing before a load or when the banner or its link is missing.
        homeView?.alertBanner?.link?.let { webViewUrl.value = it }
    }

    fun onGuideBannerClick() {
        (homeView?.guideBanner?.firstOrNull() ?: homeView?.commonGuideBanner)?.link?.let { webViewUrl.value = it }
    }

    fun onToastCloseClick() {
        toastVisible.value = false
    }

    fun onToastLinkClick() {
        // The toast is closed even when there is no link to open.
        toastVisible.value = false
        homeView?.otherBanner?.link?.let { webViewUrl.value = it }
    }

    /**
     * Each impression is sent under the screen "home" with the name of its area.
     */
    fun onTopAreaDisplayed() = EventAnalyticsTracker.trackImpression("home", "top_area")

    fun onBottomAdDisplayed() = EventAnalyticsTracker.trackImpression("home", "bottom_ad")

    fun onCampaignLabelDisplayed() = EventAnalyticsTracker.trackImpression("home", "campaign")

    fun onStepCounterAreaDisplayed() = EventAnalyticsTracker.trackImpression("home", "step_counter")

    fun onRecommendEventLabelDisplayed() = EventAnalyticsTracker.trackImpression("home", "recommend_event")

    fun onRecommendColumnLabelDisplayed() = EventAnalyticsTracker.trackImpression("home", "recommend_column")
}
