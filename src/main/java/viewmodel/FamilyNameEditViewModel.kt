/*
 * Keeps the typed name and allows saving only a non-blank name that differs from the current one.
 * A save sends the trimmed name, updates the cached family start and the shown name, then closes.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi

/** Renaming the family [familyId]. */
class FamilyNameEditViewModel(
    private val familyId: Long,
    private val seniorApi: SeniorApi,
    val familyStore: FamilyStore
) : BaseViewModel() {

    /** The family's name as it is now. */
    val familyName = MutableLiveData<String>()
    val errorEvent = MutableLiveData<Throwable?>()
    val refreshEvent = MutableLiveData<Unit>()
    /** The name entered can be saved (the register button's state). */
    val toggleEvent = MutableLiveData<Boolean>(false)
    /** Saved: the screen closes. */
    val actionEvent = MutableLiveData<Unit>()
    val emptyStateEvent = MutableLiveData<Unit>()

    private var input = ""

    fun onNameChanged(name: String) {
        input = name
        // The check uses the untrimmed input, so " Home" counts as different from "Home".
        toggleEvent.value = name.isNotBlank() && name != familyName.value
    }

    fun save() {
        val name = input.trim()
        if (name.isEmpty()) return
        launchRequest(showLoading = true) {
            try {
                // A familyId of 0 or less falls back to the stored family's id.
                seniorApi.putFamilyName(familyId.takeIf { it > 0 } ?: familyStore.family.id, name).await()
                // With no cached familyStart nothing is written back; otherwise only the family
                // name changes in the copy.
                familyStore.familyStart = familyStore.familyStart?.let { it.copy(family = it.family.copy(familyName = name)) }
                familyName.value = name
                actionEvent.value = Unit
            } catch (e: Exception) {
                errorEvent.value = e
            }
        }
    }
}
