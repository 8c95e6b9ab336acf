package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * Nothing here checks that total equals the other fields' sum.
 */
data class TotalPointData(
    val walking: Int,
    val booking: Int,
    val campaign: Int,
    val weighting: Int,
    val total: Int
)
