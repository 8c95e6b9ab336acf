/*
 * Pairs a bedtime with a wake-up time, both kept as strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class UserSleepTimeRequest(
    val sleep_in_time: String,      // 就寝時間
    val wake_up_time: String       // 起床時間
)
