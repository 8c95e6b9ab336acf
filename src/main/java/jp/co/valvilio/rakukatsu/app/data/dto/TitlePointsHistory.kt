/*
 * A dated PointsHistory entry naming a facility, with mutable granted points.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import java.util.Date

data class TitlePointsHistory(
    val date: Date,
    val facilityName: String? = "",
    var pointsGranted: Int = 0
) : PointsHistory()
