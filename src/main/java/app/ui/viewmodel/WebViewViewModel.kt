/*
 * Backs a web view screen by handling several jobs: it emits the URL to load, judges a login
 * page's HTML, refreshes the stored user after login, submits a group entry and picks the
 * follow-up page from its status, and fetches an inquiry mail template. Results go out through
 * LiveData and single-shot events. Coroutines run in viewModelScope, and the group entry and
 * template calls switch to their repository's dispatcher.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.enums.EntryStatus
import app.data.repository.EntryGroupCoroutine
import app.data.repository.InquiryMailTemplateJob
import app.data.repository.MemberInformationRepository
import app.data.repository.SeniorDataRepository
import app.data.repository.UserRepository
import app.model.SingleLiveEvent
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.dto.InquiryMailTemplate
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONObject

class WebViewViewModel(
    private val urlData: String,
    private val userRepository: UserRepository,
    private val memberInformationRepository: MemberInformationRepository,
    private val groupingRepository: SeniorDataRepository,
    private val userPreference: UserPrefs
) : ViewModel() {
    val urlEvent = SingleLiveEvent<String>()
    val loginEndEvent = MutableLiveData<Unit>()
    val userDataUpdated = MutableLiveData<Unit>()
    val groupEntryDone = MutableLiveData<Unit>()
    val inquiryMailTemplate = MutableLiveData<InquiryMailTemplate?>()
    val loginSuccessEvent = SingleLiveEvent<Unit>()
    val loginErrorEvent = SingleLiveEvent<Unit>()

    /**
     * This sets LiveData values directly, so callers must be on the main thread, as onEndLoginPage
     * is. Failures are only logged, and userDataUpdated fires either way.
     */
    suspend fun updateUserData() {
        try {
            val userInfo = memberInformationRepository.postUserInfo()
            userRepository.putUser(userInfo)
        } catch (ex: Exception) {
            Logger.e(ex.localizedMessage)
        }
        userDataUpdated.value = Unit
    }

    fun checkLoginResult(html: String) {
        var isLoggedIn = false
        try {
            // The page embeds a JSON object; a non-null "id" means the login succeeded.
            val jsonStartIndex = html.indexOf("{")
            // The slice runs from the first "{" to the last "}". For example, x{"id":5}y yields
            // {"id":5} and counts as success. With no "{", indexOf gives -1 and substring throws,
            // which the catch turns into a failed login.
            val jsonEndIndex = html.lastIndexOf("}") + 1
            val jsonString = html.substring(jsonStartIndex, jsonEndIndex)
            isLoggedIn = when {
                jsonString.isBlank() -> false
                else -> {
                    val jsonObject = JSONObject(jsonString)
                    // A missing key and an explicit JSON null both count as not logged in.
                    jsonObject.has("id") && !jsonObject.isNull("id")
                }
            }
        } catch (e: Exception) {
            Logger.e(e.localizedMessage)
        }
        when {
            // Exactly one of the two events fires on each call, parse failures included.
            isLoggedIn -> loginSuccessEvent.call()
            else -> loginErrorEvent.call()
        }
    }

    fun loadUrl() {
        urlEvent.value = urlData
    }

    /**
     * Runs in viewModelScope, so the refresh is cancelled if the view model is cleared.
     */
    fun onEndLoginPage() = viewModelScope.launch {
        updateUserData()
    }

    fun onGroupEntry(isCheck: Boolean) = viewModelScope.launch {
        try {
            val response = withContext(
                groupingRepository.dispatchersProvider.getDispatcher(),
                EntryGroupCoroutine(groupingRepository, isCheck, null)
            )
            // ENTERED and REJECTED are saved to preferences and each leads to its own page. Any
            // other status leaves preferences untouched and loads the error page built from
            // groupType.
            when (EntryStatus.fromValue(response.entry_status)) {
                EntryStatus.ENTERED -> {
                    userPreference.groupEntryStatus = EntryStatus.ENTERED.value
                    val doneGroupPath =
                        App.instance.getString(R.string.group_entry_done_path, userPreference.groupType)
                    urlEvent.value = "https://senior.example/special/" + doneGroupPath
                }
                EntryStatus.REJECTED -> {
                    userPreference.groupEntryStatus = EntryStatus.REJECTED.value
                    val cancelGroupPath = App.instance.getString(R.string.special_path)
                    urlEvent.value = "https://senior.example/special/" + cancelGroupPath
                }
                else -> {
                    val errorGroupPage = App.instance.getString(
                        R.string.group_entry_error_path,
                        userPreference.groupType
                    )
                    urlEvent.value = "https://senior.example/special/" + errorGroupPage
                }
            }
            // groupEntryDone fires after urlEvent is set on every path, including the catch below.
            groupEntryDone.value = Unit
        } catch (ex: Exception) {
            Logger.e(ex)
            val errorGroupPage =
                App.instance.getString(R.string.group_entry_error_path, userPreference.groupType)
            urlEvent.value = "https://senior.example/special/" + errorGroupPage
            groupEntryDone.value = Unit
        }
    }

    /**
     * On failure the template LiveData keeps its previous value, and the error is only logged.
     */
    fun fetchInquiryMailTemplate() = viewModelScope.launch {
        try {
            val template = withContext(userRepository.dispatchersProvider.getDispatcher()) {
                InquiryMailTemplateJob(userRepository)()
            }
            inquiryMailTemplate.value = template
        } catch (ex: Exception) {
            Logger.e(ex)
        }
    }
}
