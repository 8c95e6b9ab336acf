/*
 * Pairs a user id with a name; FamilyStartResponse uses it for both member and request lists.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyStartFamilyUserResponse(
    val id: Long,
    val name: String
)
