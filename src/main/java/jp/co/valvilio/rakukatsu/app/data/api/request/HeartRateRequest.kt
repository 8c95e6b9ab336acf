/*
 * Holds one heart rate reading and its measurement time.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class HeartRateRequest(
    val heart_rate: Int,
    val measured_at: String
)
