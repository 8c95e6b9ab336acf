/*
 * Describes a JSON response with a grouping name, an integer result and one nested group record,
 * all non-null and mapped by Moshi.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendInvitationCodeToEntryResponse(
    var grouping_name: String,
    var result: Int,
    var group: GroupResponse
) {
    @JsonClass(generateAdapter = true)
    data class GroupResponse(
        var id: Int,
        var group_name: String,
        var group_type: String,
        var entry_status: String
    )
}
