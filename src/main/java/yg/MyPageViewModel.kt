/*
 * Builds the my-page screen's state and turns taps into navigation events. initialize sets the
 * title, ad request and visibility once and fetches the image label in viewModelScope. load runs
 * each time the screen shows: it sets the login state and message, rebuilds all three menus from
 * the unread count already held and, when logged in, fetches the count again. The member menu also
 * follows the repository's unread count through a MediatorLiveData, so its notification badge can
 * change without another load. onMenuItemClick maps each Menu constant to exactly one LiveEvent,
 * which the screen observes to navigate.
 */
package yg

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.repository.NotificationRepository
import app.data.repository.StaticDataRepository
import app.data.repository.fetchMyPageAd
import app.model.ResourceProvider
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The my-page screen: its three menus (member, settings, tools), the login area, the label of the
 * page's static contents and the ad slot; a tap on an item raises the event of its destination.
 */
class MyPageViewModel(
    private val loginManager: LoginManager,
    private val staticDataRepository: StaticDataRepository,
    private val notificationRepository: NotificationRepository,
    private val resources: ResourceProvider
) : ViewModel() {

    /** The destinations of the menus. */
    enum class Menu {
        /**
         * Each constant appears in exactly one of the three lists built below (eight member, two
         * settings, three tools) and has one branch in onMenuItemClick.
         */
        POINT_HISTORY, BOOKING_HISTORY, COUPON, STAMP_RALLY, NOTIFICATION, PROFILE, SUBSCRIPTION_PLAN,
        FAMILY_PAGE, SETTINGS, OTHER_SERVICES, HEALTH_LIST, GYMNASTICS_VIDEO, SMARTPHONE_SCHOOL
    }

    /** One tile of a menu; [badge] is the count shown on its pin (none at 0). */
    data class MenuItem(val menu: Menu, val title: String, val badge: Int = 0)

    val isLoggedIn = MutableLiveData<Boolean>()
    /** Follows the unread count of the notifications, shown on their item. */
    val memberMenuItems = MediatorLiveData<List<MenuItem>>().apply {
        /**
         * A null count becomes 0, so the notification tile shows no badge; as with any
         * MediatorLiveData source, this runs only while memberMenuItems has an active observer.
         */
        addSource(notificationRepository.unreadCount) { count -> value = memberMenu(count ?: 0) }
    }
    val settingMenuItems = MutableLiveData<List<MenuItem>>()
    val toolMenuItems = MutableLiveData<List<MenuItem>>()
    val loginMessage = MutableLiveData<String>()
    val imageLabel = MutableLiveData<String>()
    val isAdVisible = MutableLiveData<Boolean>()
    val isBannerVisible = MutableLiveData<Boolean>()
    val toolbarTitle = MutableLiveData<String>()
    val adRequest = MutableLiveData<AdManagerAdRequest>()

    val openSubscriptionPlanCheck = LiveEvent<Unit>()
    val openSmartphoneSchool = LiveEvent<Unit>()
    val openLogin = LiveEvent<Unit>()
    val openPointHistory = LiveEvent<Unit>()
    val openHealthList = LiveEvent<Unit>()
    val openBelveTix = LiveEvent<Unit>()
    val openCoupon = LiveEvent<Unit>()
    val openGymnasticsVideo = LiveEvent<Unit>()
    val openNotification = LiveEvent<Unit>()
    val openProfile = LiveEvent<Unit>()
    val openBookingHistory = LiveEvent<Unit>()
    val openOtherServices = LiveEvent<Unit>()
    val openSettings = LiveEvent<Unit>()
    val openFamilyPage = LiveEvent<Unit>()
    /**
     * Fires only after fetchUnreadCount returns in load; a failed fetch is logged and fires
     * nothing.
     */
    val menuUpdatedEvent = LiveEvent<Unit>()
    val errorMessage = LiveEvent<String>()

    /** Once, when the screen is built: title, ad slot and the label of the page's contents. */
    fun initialize() {
        toolbarTitle.value = resources.getString(R.string.tab_mypage)
        // One request is built here and kept; the ad slot starts visible and the banner area
        // hidden.
        adRequest.value = AdManagerAdRequest.Builder().build()
        isAdVisible.value = true
        isBannerVisible.value = false
        viewModelScope.launch {
            try {
                // A null label leaves imageLabel as it was, and a failure is only logged, so the
                // screen still shows without it.
                staticDataRepository.fetchMyPageAd()?.let { imageLabel.value = it }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /** Each time the screen shows: the login state, the menus and the unread count. */
    fun load() {
        val loggedIn = loginManager.isLoggedIn()
        isLoggedIn.value = loggedIn
        // The message is empty when logged in, so the login area shows no prompt.
        loginMessage.value = if (loggedIn) "" else "ログインすると、すべてのメニューをご利用いただけます。"
        // Menus are rebuilt before the fetch below returns, so they show at once; a logged-out
        // user gets the same menus.
        showMenus(notificationRepository.unreadCount.value ?: 0)
        if (loggedIn) {
            viewModelScope.launch {
                try {
                    notificationRepository.fetchUnreadCount()
                    menuUpdatedEvent.call(Unit)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun memberMenu(unreadCount: Int) = listOf(
        MenuItem(Menu.POINT_HISTORY, "ポイント履歴"),
        MenuItem(Menu.BOOKING_HISTORY, "予約履歴"),
        MenuItem(Menu.COUPON, "クーポン"),
        MenuItem(Menu.STAMP_RALLY, "スタンプラリー"),
        MenuItem(Menu.NOTIFICATION, "お知らせ", unreadCount),
        MenuItem(Menu.PROFILE, "プロフィール"),
        MenuItem(Menu.SUBSCRIPTION_PLAN, "プラン確認"),
        MenuItem(Menu.FAMILY_PAGE, "家族ページ")
    )

    private fun showMenus(unreadCount: Int) {
        // This direct write and the mediator source both set memberMenuItems, so whichever runs
        // last decides the badge shown.
        memberMenuItems.value = memberMenu(unreadCount)
        settingMenuItems.value = listOf(
            MenuItem(Menu.SETTINGS, "設定"),
            MenuItem(Menu.OTHER_SERVICES, "他のサービス")
        )
        toolMenuItems.value = listOf(
            MenuItem(Menu.HEALTH_LIST, "健康記録"),
            MenuItem(Menu.GYMNASTICS_VIDEO, "体操動画"),
            MenuItem(Menu.SMARTPHONE_SCHOOL, "スマホ教室")
        )
    }

    fun onLoginClick() = openLogin.call(Unit)

    fun onMenuItemClick(item: MenuItem) {
        // The when covers every Menu constant, so it yields a LiveEvent to call and a new constant
        // without a branch does not compile; STAMP_RALLY opens openBelveTix.
        when (item.menu) {
            Menu.POINT_HISTORY -> openPointHistory
            Menu.BOOKING_HISTORY -> openBookingHistory
            Menu.COUPON -> openCoupon
            Menu.STAMP_RALLY -> openBelveTix
            Menu.NOTIFICATION -> openNotification
            Menu.PROFILE -> openProfile
            Menu.SUBSCRIPTION_PLAN -> openSubscriptionPlanCheck
            Menu.FAMILY_PAGE -> openFamilyPage
            Menu.SETTINGS -> openSettings
            Menu.OTHER_SERVICES -> openOtherServices
            Menu.HEALTH_LIST -> openHealthList
            Menu.GYMNASTICS_VIDEO -> openGymnasticsVideo
            Menu.SMARTPHONE_SCHOOL -> openSmartphoneSchool
        }.call(Unit)
    }
}
