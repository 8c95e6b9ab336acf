package yg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.rakukatsu.app.data.api.response.Banner

/**
 * Shared by the host activity and its tab fragments (home, my page): the fragments ask here for
 * the screens they leave to, and the events carry the request to whoever hosts them.
 */
class HomeViewModel : ViewModel() {

    /** A web page to open, with an optional title. */
    val openWebViewEvent = LiveEvent<Pair<String, String?>>()

    val stepSettingEvent = LiveEvent<Unit>()
    val campaignEvent = LiveEvent<Unit>()
    val recommendedEventsEvent = LiveEvent<Unit>()
    val rakukenColumnsEvent = LiveEvent<Unit>()
    val popupEvent = LiveEvent<Unit>()
    val dailyChallengeEvent = LiveEvent<Unit>()
    val healthListEvent = LiveEvent<Unit>()
    val eventSearchEvent = LiveEvent<Unit>()

    /** The health page to open, by its url. */
    val healthPageEvent = LiveEvent<String>()

    /** The unread count shown on the my-page tab. */
    val badgeCount = MutableLiveData<Int>()

    /** Banners of the my-page banner area. */
    val adBanners = MutableLiveData<List<Banner>>()

    fun openStepSetting() = stepSettingEvent.call(Unit)

    fun openCampaign() = campaignEvent.call(Unit)

    fun openRecommendedEvents() = recommendedEventsEvent.call(Unit)

    fun openRakukenColumns() = rakukenColumnsEvent.call(Unit)

    fun showPopup() = popupEvent.call(Unit)

    fun updateBadge(count: Int) {
        badgeCount.value = count
    }

    fun openDailyChallenge() = dailyChallengeEvent.call(Unit)

    fun openHealthList() = healthListEvent.call(Unit)

    fun openEventSearch() = eventSearchEvent.call(Unit)

    fun onHealthListClick() = healthListEvent.call(Unit)
}
