/*
 * Groups an optional recommend list with a non-null EventCategory list.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class GenreList(
    val recommend: List<Recommend>?,
    val genreList: List<EventCategory>
)
