/*
 * Carries only a family id, nested inside a timeline user entry.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyTimelineFamilyResponse(
    val id: Int
)
