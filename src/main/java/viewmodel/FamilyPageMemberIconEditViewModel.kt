/*
 * Loads the offered icons, keeps the chosen one in selectedIcon and sends it as the member's new
 * icon. Icons are matched by image URL, and any failure, whether loading or saving, reports the
 * same common error title through errorEvent.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.PutFamilyUserRequest
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyUserIcon
import jp.co.valvilio.senior.app.R

/** Choosing the icon of the family member [memberId]; [selectedIconId] is the icon they have. */
class FamilyPageMemberIconEditViewModel(
    private val familyId: Long,
    private val selectedIconId: String?,
    private val memberId: Long,
    private val seniorApi: SeniorApi
) : BaseViewModel() {

    val icons = MutableLiveData<List<FamilyUserIcon>>(emptyList())
    val selectedIcon = MutableLiveData<FamilyUserIcon?>()
    val errorEvent = MutableLiveEvent<String>()
    val updateCompletedEvent = MutableLiveEvent<Unit>()

    /** Loads the icons offered; the member's own icon, or the first one, starts selected. */
    suspend fun loadIcons() {
        try {
            val loaded = seniorApi.fetchFamilyUserIcons().await().data.map { FamilyUserIcon(it.icon_image_url) }
            icons.value = loaded
            // selectedIconId is compared with image URLs; no match or a null id falls back to the
            // first icon, and an empty list leaves no selection.
            selectedIcon.value = loaded.find { it.iconImageUrl == selectedIconId } ?: loaded.firstOrNull()
        } catch (e: Exception) {
            errorEvent.call(App.getContext().getString(R.string.semi_common_error_message_title))
        }
    }

    fun select(icon: FamilyUserIcon?) {
        selectedIcon.value = icon
    }

    fun updateIcon() {
        // Without a selection, e.g. after an empty load, nothing is sent.
        val icon = selectedIcon.value ?: return
        launchRequest(showLoading = true) {
            try {
                // Only the icon URL is filled in; the other two request fields are sent as null.
                seniorApi.putFamilyUser(memberId, PutFamilyUserRequest(null, icon.iconImageUrl, null)).await()
                updateCompletedEvent.call(Unit)
            } catch (e: Exception) {
                errorEvent.call(App.getContext().getString(R.string.semi_common_error_message_title))
            }
        }
    }
}
