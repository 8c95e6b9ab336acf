/*
 * Pairs a weight with a sleeping time, both sent as strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class UserHealthMarkRequest(
    val weight: String,             // 体重
    val sleeping_time: String,
)
