/*
 * Bundles the family start state; every field except result is nullable, so callers must handle
 * absent data.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyStartResponse(
    val family: FamilyResponse?,
    val role: String?,
    val status: String?,
    val family_users: List<FamilyStartFamilyUserResponse>?,
    val family_requests: List<FamilyStartFamilyUserResponse>?,
    val result: Long
)
