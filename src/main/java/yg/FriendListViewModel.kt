package yg

import androidx.lifecycle.MutableLiveData
import app.core.LoginManager
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.Friend
import jp.co.valvilio.senior.app.R

/**
 * The friend list. It loads each time its screen's view is made (so coming back from adding or
 * removing a friend shows the list anew); a logged-out user is asked to log in first, and the list
 * loads again after login.
 */
class FriendListViewModel(
    private val seniorApi: SeniorApi,
    private val loginManager: LoginManager
) : BaseViewModel() {

    /** The friends last loaded. */
    val e = MutableLiveData<List<Friend>>(emptyList())
    /** Login required. */
    val f = SingleLiveEvent<Boolean>()
    /** Loading. */
    val g = MutableLiveData<Boolean>(false)
    /** The friends shown; setting it again shows them again (after login it loads them anew). */
    val h = object : MutableLiveData<List<Friend>>() {
        override fun setValue(value: List<Friend>?) {
            super.setValue(value)
            if (loaded != loginManager.isLoggedIn()) load()
        }
    }
    /** A failed request's message. */
    val i = SingleLiveEvent<String>()
    /** Nobody in the list. */
    val j = MutableLiveData<Boolean>()
    /** A message to show. */
    val k = SingleLiveEvent<String>()

    private var loaded = false

    fun load() {
        if (!loginManager.isLoggedIn()) {
            f.value = true
            return
        }
        loaded = true
        launchRequest(showLoading = false) {
            g.value = true
            try {
                val friends = seniorApi.fetchFriendList().await().data.map { Friend(it.friend_name, it.friend_id) }
                e.value = friends
                h.value = friends
                j.value = friends.isEmpty()
            } catch (ex: Exception) {
                i.value = App.getContext().getString(R.string.semi_common_error_message_title)
            } finally {
                g.value = false
            }
        }
    }
}
