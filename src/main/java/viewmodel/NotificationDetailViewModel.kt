/*
 * Fetches one notice by the id and type in params and turns the response into screen state: the
 * Detail text, whether the deep link button shows and its label, and an ad request. The link is
 * kept privately so that openDeeplink can build a view intent later; before load has finished,
 * openDeeplink does nothing. Request failures reach onRequestError, which adds a message event for
 * the screen.
 */
package viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.data.repository.NotificationRepository
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.dto.NotificationDetailParams

/**
 * One notice in full, with the button that opens its deep link. An ad is shown above it.
 */
class NotificationDetailViewModel(
    private val params: NotificationDetailParams,
    private val repository: NotificationRepository
) : BaseViewModel() {

    /** What the screen shows of a notice. */
    data class Detail(
        val title: String,
        val description: String,
        val formattedDate: String,
        val iconType: String
    )

    val notificationDetail = MutableLiveData<Detail>()
    val deeplinkIntent = MutableLiveEvent<Intent>()
    val adRequest = MutableLiveData<AdManagerAdRequest>()
    val navigateUp = MutableLiveEvent<Unit>()
    val navigation = MutableLiveEvent<NavDirections>()
    val adVisible = MutableLiveData(false)
    val deeplinkVisible = MutableLiveData(false)
    val errorMessage = MutableLiveEvent<String>()
    val scrollToTop = MutableLiveEvent<Unit>()
    val deeplinkText = MutableLiveEvent<String>()

    private var deeplink: String? = null

    /** Loads the notice; reading it may lower the unread count. */
    fun load() {
        launchRequest {
            val response = repository.fetchNotificationDetail(params.notificationId, params.type)
            notificationDetail.value = Detail(
                response.title.orEmpty(),
                response.description.orEmpty(),
                response.delivery_start_date_format.orEmpty(),
                response.icon_type.orEmpty()
            )
            deeplink = response.deeplink
            deeplinkVisible.value = !response.deeplink.isNullOrEmpty()
            // The label event fires only when the response carries button text; without it, no
            // label is sent.
            response.button_text?.let { deeplinkText.call(it) }
            adRequest.value = AdManagerAdRequest.Builder().build()
            adVisible.value = true
            scrollToTop.call(Unit)
            // The unread count is fetched again only when the server flags that reading this
            // notice lowered it.
            if (response.decrease_count_flag) repository.fetchUnreadCount()
        }
    }

    /** Opens the notice's deep link; the screen reloads when it comes back. */
    fun openDeeplink() {
        // A null or empty link sends nothing, which matches deeplinkVisible being false in that
        // case.
        deeplink?.takeIf { it.isNotEmpty() }?.let { deeplinkIntent.call(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun onRequestError(e: Exception) {
        super.onRequestError(e)
        // Falls back to toString when the exception has no localized message.
        errorMessage.call(e.localizedMessage ?: e.toString())
    }
}
