/*
 * Holds a points history: review-dialog flag, total granted points, and the per-entry details.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class PointsHistoryResponse(
    val review_dialog_flag: Boolean, val total_grant_point: Int, val details: List<DetailsPointsHistory>
)
