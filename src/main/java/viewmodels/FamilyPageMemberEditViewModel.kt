/*
 * Edits one family member, picked by memberId out of familyUsers. loadMember copies that member's
 * name, role index, icon and edit flag into LiveData, the change handlers mark hasChanges and
 * revalidate, and save or leave send the result to the server. Family state comes from the
 * constructor argument or, when that is null, from the shared FamilyStore, and leaving clears the
 * store's copy. Outcomes reach the screens as one-off events. memberId and familyUsers must be set
 * before loadMember or onIconEditClick has anything to act on.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.PutFamilyUserRequest
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyUserDetail
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyUsers
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyUsersFamilyUserDetail
import model.FamilyRole
import viewmodel.FamilyStore

/**
 * Editing a family member: name, role and icon, or leaving the family. Shared by the member edit
 * and icon edit screens of the family page's navigation graph.
 */
class FamilyPageMemberEditViewModel(
    familyStart: FamilyStart?,
    private val seniorApi: SeniorApi,
    private val familyStore: FamilyStore
) : BaseViewModel() {

    /**
     * Read once at construction; a later change to the store does not update currentUser.
     */
    private val start = familyStart ?: familyStore.familyStart

    var memberId: Long = 0
    var hasChanges = false
    var familyUsers: FamilyUsers? = null

    /** The user: their role decides which roles they may give. */
    val currentUser = FamilyUserDetail(0, start?.role ?: FamilyRole.MEMBER, "", "", true)

    val isFormValid = MutableLiveData<Boolean>(false)
    val nameInput = MutableLiveData<String>("")
    val roleLabel = MutableLiveData<String>("")
    val iconEditEnabled = MutableLiveData<Boolean>(true)
    /** The first role the user may give (0 for the representative). */
    val firstRoleIndex = MutableLiveData<Int>(0)
    val titleText = MutableLiveData<Int>()
    val selectedRoleIndex = MutableLiveData<Int>(1)
    /** The member's icon. */
    val iconUrl = MutableLiveData<String>("")

    val navigateToIcon = MutableLiveEvent<FamilyUsersFamilyUserDetail>()
    val showError = MutableLiveEvent<Throwable>()
    val showRoleMenu = MutableLiveEvent<Unit>()
    val showRegisterSuccess = MutableLiveEvent<Unit>()
    val showLeaveConfirm = MutableLiveEvent<Unit>()
    val showDeleteError = MutableLiveEvent<Throwable>()
    val showDeleteSuccess = MutableLiveEvent<Unit>()
    val showLeaveFailure = MutableLiveEvent<Throwable>()
    val showLeaveCompleted = MutableLiveEvent<Unit>()
    val showSaveError = MutableLiveEvent<Throwable>()

    /**
     * Looked up on each read, so it follows changes to memberId or familyUsers; it is null when no
     * row has that id.
     */
    private val member: FamilyUsersFamilyUserDetail?
        get() = familyUsers?.data?.find { it.id == memberId }

    /** Shows the member being edited. */
    fun loadMember() {
        val member = member ?: return
        nameInput.value = member.userName
        // Stored as the role's ordinal; save turns the index back into a role by the same order.
        selectedRoleIndex.value = member.role.ordinal
        iconUrl.value = member.iconImageUrl
        iconEditEnabled.value = member.editFlag
        validate()
    }

    fun onNameChanged(name: String) {
        // Compared before storing, so entering the current name again does not mark a change.
        if (name != nameInput.value) hasChanges = true
        nameInput.value = name
        validate()
    }

    fun selectRole(position: Int, label: String) {
        if (position != selectedRoleIndex.value) hasChanges = true
        selectedRoleIndex.value = position
        roleLabel.value = label
        validate()
    }

    private fun validate() {
        // Only the name decides validity: a blank or whitespace-only name disables saving.
        isFormValid.value = !nameInput.value.isNullOrBlank()
    }

    fun onIconEditClick() {
        member?.let { navigateToIcon.call(it) }
    }

    fun onRoleClick() = showRoleMenu.call(Unit)

    fun save() {
        // A null index uses 1, and an index past the end of FamilyRole's values falls back to
        // MEMBER; for example, 7 with fewer roles gives MEMBER.
        val role = FamilyRole.values().getOrNull(selectedRoleIndex.value ?: 1) ?: FamilyRole.MEMBER
        launchRequest(showLoading = true) {
            try {
                seniorApi.putFamilyUser(memberId, PutFamilyUserRequest(nameInput.value?.trim(), iconUrl.value, role.value)).await()
                hasChanges = false
                showRegisterSuccess.call(Unit)
            } catch (e: Exception) {
                showSaveError.call(e)
            }
        }
    }

    fun onLeaveClick() = showLeaveConfirm.call(Unit)

    /** Leaves the family (or removes the member edited from it). */
    fun leave() {
        launchRequest(showLoading = true) {
            try {
                seniorApi.deleteFamilyUser(memberId).await()
                // Clears the shared family state, so screens reading FamilyStore see none until it
                // is loaded again.
                familyStore.familyStart = null
                showLeaveCompleted.call(Unit)
            } catch (e: Exception) {
                showLeaveFailure.call(e)
            }
        }
    }
}
