package yg

import androidx.lifecycle.MutableLiveData
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.FriendDetail

/** One friend: their name, and removing them from the friends. */
class FriendDetailViewModel(private val seniorApi: SeniorApi) : BaseViewModel() {

    /** Loading. */
    val selectEvent = MutableLiveData<Boolean>(false)
    val detailEvent = MutableLiveData<FriendDetail>()
    /** A failed request. */
    val errorEvent = MutableLiveData<Throwable?>()
    /** Removing asks for confirmation first. */
    val friendDetailData = MutableLiveEvent<FriendDetail>()
    /** The friend was removed: the screen closes. */
    val closeData = MutableLiveEvent<Unit>()

    suspend fun loadFriendDetail(friendUserId: String?) {
        friendUserId ?: return
        selectEvent.value = true
        try {
            val response = seniorApi.fetchFriendDetail(friendUserId).await()
            detailEvent.value = FriendDetail(response.friend_name, response.friend_id)
        } catch (e: Exception) {
            errorEvent.value = e
        } finally {
            selectEvent.value = false
        }
    }

    /** Asks to confirm removing the friend shown. */
    fun confirmDelete() {
        detailEvent.value?.let { friendDetailData.call(it) }
    }

    fun deleteFriend() {
        val friend = detailEvent.value ?: return
        launchRequest(showLoading = false) {
            selectEvent.value = true
            try {
                if (seniorApi.deleteFriend(friend.userId).await().result) closeData.call(Unit)
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                selectEvent.value = false
            }
        }
    }
}
