/*
 * A schedule entry: an id plus an optional start date, image URL and title.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import java.util.Date

data class Schedule(
    val id: Int,
    val eventStartDate: Date?,
    val imageUrl: String?,
    val title: String?
)
