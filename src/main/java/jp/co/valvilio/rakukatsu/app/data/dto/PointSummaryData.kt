package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * Wraps a list of per-account point summaries, which is empty by default.
 */
class PointSummaryData(
    var data: List<PointSummaryDetailData> = emptyList()
)
