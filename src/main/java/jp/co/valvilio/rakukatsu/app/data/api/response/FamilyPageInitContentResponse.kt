/*
 * Response carrying the campaign_id string returned for the family page's initial content.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyPageInitContentResponse(
    val campaign_id: String
)
