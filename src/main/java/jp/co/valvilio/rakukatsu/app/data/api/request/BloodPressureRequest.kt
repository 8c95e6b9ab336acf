/*
 * Holds one blood pressure reading for an API request body.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class BloodPressureRequest(
    // 収縮期血圧
    val systolic: Int,
    // 拡張期血圧
    val diastolic: Int,
    // 計測日時
    val measured_at: String
)
