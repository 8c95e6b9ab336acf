/*
 * Holds two strings, an optional step count and a boolean flag.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class DailyChallengeResponse(
    val stamp_status: String,
    val yesterday: String,
    val yesterday_steps: Int?,
    val health_input_flag: Boolean
)
