/*
 * Carries one invitation code string; the JsonClass annotation asks Moshi for its adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvitationCodeResponse(var invitation_code: String)
