/*
 * Drives the my page screen. On creation it loads an ad banner on the repository dispatcher and
 * publishes its image and link, or the error. It builds the menu list from the unread notification
 * count and turns menu clicks into one-shot events for the screen to observe. The banner result
 * and the menu list are LiveData, and the click events carry no data.
 */
package app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.data.repository.NotificationRepository
import app.data.repository.StaticDataRepository
import app.model.Resource
import app.model.SingleLiveEvent
import app.ui.viewmodel.MypageItem.MypageBadgeItem
import app.ui.viewmodel.MypageItem.MypageItemResource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPageViewModel(
    private val myPageRepository: StaticDataRepository,
    notificationRepository: NotificationRepository,
) : ViewModel() {

    val profileEvent = SingleLiveEvent<Unit>()
    val belveTixEvent = SingleLiveEvent<Unit>()
    val bookingHistoryEvent = SingleLiveEvent<Unit>()
    val notificationEvent = SingleLiveEvent<Unit>()
    val settingsEvent = SingleLiveEvent<Unit>()
    val couponEvent = SingleLiveEvent<Unit>()
    /**
     * Holds success with the image first and the link second, or the error; it stays empty until
     * the init load finishes.
     */
    val bannerEvent: MutableLiveData<Resource<Pair<String, String>>> = MutableLiveData()
    init {
        viewModelScope.launch {
            try {
                val response = withContext(myPageRepository.dispatchersProvider.dispatcher) {
                    myPageAdCoroutine(myPageRepository)
                }
                bannerEvent.value = Resource.success(Pair(response.image, response.link))
            } catch (e: Exception) {
                bannerEvent.value = Resource.error(e)
            }
        }
    }

    /**
     * Used as is when the unread count is zero.
     */
    val menuItems: List<MypageItemResource> = listOf(
        MypageItemResource(MenuSection.BOOKING_HISTORY),
        MypageItemResource(MenuSection.NOTIFICATION),
        MypageItemResource(MenuSection.COUPON),
        MypageItemResource(MenuSection.STAMP_RALLY),
        MypageItemResource(MenuSection.PROFILE),
        MypageItemResource(MenuSection.SETTINGS),
    )

    /**
     * Rebuilt on each unread count change; for a count of 3 the notification entry becomes a badge
     * item with count 3, and for 0 the plain list is reused.
     */
    val menuItemsLiveData: LiveData<List<MypageItem>> = notificationRepository.unreadCount.map { count: Int? ->
        // A badge is shown on the notification item unless the unread count is zero
        if (count != 0) {
            listOf(
                MypageItemResource(MenuSection.BOOKING_HISTORY),
                MypageBadgeItem(menu = MenuSection.NOTIFICATION, count = count!!),
                MypageItemResource(MenuSection.COUPON),
                MypageItemResource(MenuSection.STAMP_RALLY),
                MypageItemResource(MenuSection.PROFILE),
                MypageItemResource(MenuSection.SETTINGS)
            )
        } else {
            menuItems
        }
    }
    /**
     * Each listed section maps to its own event; any other section is ignored.
     */
    fun onItemClick(item: MenuSection) {
        when (item) {
            MenuSection.PROFILE -> profileEvent.call(Unit)
            MenuSection.STAMP_RALLY -> belveTixEvent.call(Unit)
            MenuSection.BOOKING_HISTORY -> bookingHistoryEvent.call(Unit)
            MenuSection.NOTIFICATION -> notificationEvent.call(Unit)
            MenuSection.SETTINGS -> settingsEvent.call(Unit)
            MenuSection.COUPON -> couponEvent.call(Unit)
            else -> { }
        }
    }
}
