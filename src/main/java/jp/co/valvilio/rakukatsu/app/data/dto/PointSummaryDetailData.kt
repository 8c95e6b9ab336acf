package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * Point balances for one account number, with a total and component counts.
 */
data class PointSummaryDetailData(
        var account_number: String,
        var total_point: Int,
        var rakuten_super_point: Int,
        var sec_able_point: Int
)
