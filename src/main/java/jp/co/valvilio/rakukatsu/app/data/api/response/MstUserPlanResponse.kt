/*
 * Describes one user plan: a required id and plan type, and an optional label name.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class MstUserPlanResponse(
    val id: Int,
    val plan_type: String,
    val label_name: String?
)
