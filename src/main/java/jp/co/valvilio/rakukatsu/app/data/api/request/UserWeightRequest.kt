/*
 * Pairs a body weight with the time it was measured, as strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class UserWeightRequest(
    val body_weight: String,        // 体重
    val measured_at: String         // 体重を測定した時間
)
