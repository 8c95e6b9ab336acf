/*
 * An event genre with name and image; its banner list defaults to null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class EventCategory(
    val name: String,
    val image: String,
    val genreId: Int,
    val list: List<EventCategoryInfo>? = null
)
