/*
 * Holds the main screen's state as LiveData: login flag, unread notification count, a resolved
 * deep link, a URL to open, a selected tag, and one-shot open, dialog and finish signals. Most
 * methods only post a value for observers to act on. The two URL builders choose a path from the
 * stored group entry status and group type. buildSpecialUrl returns the URL, while
 * loadGroupEntryUrl posts it to webUrl. refreshUnreadNotice asks the repository to refetch the
 * count, but only when the device is online and the user is logged in.
 */
package app.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.LoginManager
import app.data.enums.EntryStatus
import app.data.repository.NotificationRepository
import app.deeplink.DeepLinkRoute
import app.model.NetworkMonitor
import app.model.ResourceProvider
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainViewModel(
    private val loginManager: LoginManager,
    private val notificationRepository: NotificationRepository,
    private val userPreference: UserPrefs,
    private val resources: ResourceProvider,
    private val networkAvailable: NetworkMonitor
) : ViewModel() {

    var isLoggedIn = MutableLiveData<Boolean>(loginManager.isLoggedIn())
    var unreadCount: MutableLiveData<Int> = notificationRepository.unreadCount
    var deepLinkUri = MutableLiveData<Uri?>()
    val openEvent = MutableLiveData<Unit>()
    val webUrl = MutableLiveData<String?>()
    val dialogEvent = MutableLiveData<Unit>()
    val tagName = MutableLiveData<String?>()
    val finishEvent = MutableLiveData<Unit>()

    init {
        // The property initializer has already read this once; init reads it again with the same
        // call.
        isLoggedIn.value = loginManager.isLoggedIn()
    }

    fun handleDeepLink(uri: Uri) {
        // A link that does not resolve returns early and leaves the previous deepLinkUri in place.
        val resolved = DeepLinkRoute.resolveDeepLink(uri, resources) ?: return
        deepLinkUri.value = resolved
    }

    fun openUrl(url: String) {
        webUrl.value = url
    }

    fun selectTag(tagName: String) {
        this.tagName.value = tagName
    }

    fun buildSpecialUrl(): String {
        val builder = StringBuilder("https://service.example/special/")
        val status = EntryStatus.fromValue(userPreference.groupEntryStatus)
        // PENDING and ENTERED append a group path formatted with groupType; every other status
        // falls back to the plain special path.
        builder.append(
            when (status) {
                EntryStatus.PENDING -> {
                    App.instance.getString(
                        R.string.special_group_pending_path,
                        userPreference.groupType
                    )
                }

                EntryStatus.ENTERED -> {
                    App.instance.getString(
                        R.string.special_group_entered_path,
                        userPreference.groupType
                    )
                }

                else -> App.instance.getString(R.string.special_path)
            }
        )
        return builder.toString()
    }

    fun loadGroupEntryUrl() {
        val builder = StringBuilder("https://service.example/special/")
        builder.append(
            when (EntryStatus.fromValue(userPreference.groupEntryStatus)) {
                EntryStatus.PENDING -> {
                    App.instance.getString(
                        R.string.group_entry_pending_path,
                        userPreference.groupType
                    )
                }

                EntryStatus.ENTERED -> {
                    App.instance.getString(
                        R.string.group_entry_entered_path,
                        userPreference.groupType
                    )
                }

                else -> App.instance.getString(R.string.special_path)
            }
        )
        webUrl.value = builder.toString()
    }

    fun clearLoggedIn() {
        // Sets false without asking loginManager; refreshLoggedIn re-reads the real state.
        isLoggedIn.value = false
    }

    fun triggerOpen() {
        openEvent.value = Unit
    }

    fun triggerDialog() {
        dialogEvent.value = Unit
    }

    fun refreshUnreadNotice() {
        // Runs in GlobalScope on the IO dispatcher, so it is not tied to this ViewModel's
        // lifecycle, and the offline and login checks run on that background thread.
        GlobalScope.launch(Dispatchers.IO) {
            if (!networkAvailable.isOffline() && loginManager.isLoggedIn()) {
                notificationRepository.fetchUnreadCount()
            }
        }
    }

    fun triggerFinish() {
        finishEvent.value = Unit
    }

    fun refreshLoggedIn() {
        isLoggedIn.value = loginManager.isLoggedIn()
    }
}
