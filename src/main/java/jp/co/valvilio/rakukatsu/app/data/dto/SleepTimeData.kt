/*
 * Open base whose four fields SleepTimeDay and SleepTimeList override and pass up.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

open class SleepTimeData(
    open val target: String,
    open val displayTarget: String,
    open val isAvailable: Boolean,
    open val userPlan: List<UserPlan>?
)
