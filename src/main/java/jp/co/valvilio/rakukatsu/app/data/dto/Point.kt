package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * Plain record of one cleared event and the points it earned.
 */
data class Point(
    val clearEventId: String,
    val clearDate: String,
    val clearEventTitle: String,
    val clearEventIcon: String,
    val clearPoint: Int
)
