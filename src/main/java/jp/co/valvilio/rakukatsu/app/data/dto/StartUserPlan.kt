/*
 * Holds a user's plan: a required type plus an optional id and end date.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StartUserPlan(
    val mst_user_plan_id: Int? = null,
    val plan_type: String,
    val plan_end_date: String? = null
)
