/*
 * Carries only the id of the family that a request targets.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PostFamilyRequestRequest(
    val family_id: Long
)
