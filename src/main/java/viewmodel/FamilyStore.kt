package viewmodel

import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.FamilyStartResponse
import jp.co.valvilio.rakukatsu.app.data.dto.Family
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStartFamilyUser
import model.FamilyRole
import model.FamilyStatus

/**
 * The family page's state shared by its screens: the user's family as last loaded, and the family
 * whose invitation the user opened.
 */
class FamilyStore {
    var familyStart: FamilyStart? = null

    /** The user's family, or an empty one before it is loaded. */
    val family: Family get() = familyStart?.family ?: Family(0, "", null, 0)

    var invitedFamilyId: Long? = null
}

/** Loads the user's family page state. */
suspend fun SeniorApi.loadFamilyStart(): FamilyStart = fetchFamilyStart().await().toFamilyStart()

fun FamilyStartResponse.toFamilyStart() = FamilyStart(
    family = family?.let { Family(it.id, it.family_name, it.invitation_code, it.member_count) } ?: Family(0, "", null, 0),
    status = FamilyStatus.fromValue(status),
    role = FamilyRole.fromValue(role),
    familyUsers = family_users.orEmpty().map { FamilyStartFamilyUser(it.id, it.name) },
    familyRequests = family_requests.orEmpty().map { FamilyStartFamilyUser(it.id, it.name) },
    result = result
)
