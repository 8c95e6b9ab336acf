/*
 * Identifies a family by its numeric id and its family name.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyUserDetailFamilyResponse(
    val id: Long,
    val family_name: String
)
