package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.enums.EntryStatus
import app.data.repository.EntryGroupCoroutine
import app.data.repository.SeniorDataRepository
import app.preferences.UserPrefs
import core.SessionManager
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * The in-app web page: the URL it shows (kept across view re-creation), the group entry the page
 * answers through its url hooks, and the one-off events of the page.
 */
class WebViewViewModel(
    private val url: String,
    private val displayInterstitialAd: Boolean,
    private val session: SessionManager,
    private val groupingRepository: SeniorDataRepository,
    private val userPreference: UserPrefs
) : ViewModel() {

    /** A one-off event that can also be sent with [setEvent]. */
    class WebEvent<T> : MutableLiveEvent<T>() {
        fun setEvent(content: T) = call(content)
    }

    /** Token the web pages read from the user agent. */
    val userAgent = "SeniorAppAndroid"

    /** The page shown when the view was last destroyed, loaded again by the next view. */
    var savedUrl: String? = null

    /** Whether the next view reloads the page instead of restoring it. */
    var pendingReload = false

    val webViewUrl = MutableLiveData<String>()
    val loadUrlEvent = WebEvent<String>()
    val screenState = MutableLiveData(true)
    val messageEvent = WebEvent<String>()
    val loadingEvent = WebEvent<Boolean>()
    val reloadEvent = WebEvent<Unit>()
    val rankingState = WebEvent<String>()
    val rankingError = WebEvent<String>()
    val webViewEvent = WebEvent<String>()
    val dialogEvent = WebEvent<String>()
    val columnParamEvent = WebEvent<Unit>()
    val htmlIdFoundEvent = WebEvent<Unit>()
    val htmlIdMissingEvent = WebEvent<Unit>()
    val isColumnPage = MutableLiveData(false)

    /** Shows the page given at creation, with the session of a logged-in user. */
    fun initialize() {
        if (webViewUrl.value == null) webViewUrl.value = url
    }

    /** An interstitial ad is asked for only where the screen was opened with one; none is served here. */
    fun loadAd() {
        if (displayInterstitialAd) Logger.debug("interstitial ad requested for $url")
    }

    /** Links to other pages may be followed only by a logged-in user. */
    fun canNavigate(): Boolean = session.isLoggedIn()

    /** A link of the app's own web pages opens in this page; [currentUrl] is where it was tapped. */
    fun openAppLink(link: String, currentUrl: String?) {
        Logger.debug("app link $link from $currentUrl")
        webViewEvent.setEvent(link)
    }

    /** Sends the answer to the group invitation and shows the page for the result. */
    fun setGroupEntered(entered: Boolean) {
        viewModelScope.launch {
            loadingEvent.setEvent(true)
            try {
                val response = withContext(
                    groupingRepository.dispatchersProvider.getDispatcher(),
                    EntryGroupCoroutine(groupingRepository, entered, null)
                )
                val path = when (EntryStatus.fromValue(response.entry_status)) {
                    EntryStatus.ENTERED -> {
                        userPreference.groupEntryStatus = EntryStatus.ENTERED.value
                        App.instance.getString(R.string.group_entry_done_path, userPreference.groupType)
                    }
                    EntryStatus.REJECTED -> {
                        userPreference.groupEntryStatus = EntryStatus.REJECTED.value
                        App.instance.getString(R.string.special_path)
                    }
                    else -> App.instance.getString(R.string.group_entry_error_path, userPreference.groupType)
                }
                rankingState.setEvent("https://senior.example/special/$path")
            } catch (e: Exception) {
                Logger.e(e)
                rankingError.setEvent(
                    "https://senior.example/special/" +
                        App.instance.getString(R.string.group_entry_error_path, userPreference.groupType)
                )
            }
            loadingEvent.setEvent(false)
        }
    }
}
