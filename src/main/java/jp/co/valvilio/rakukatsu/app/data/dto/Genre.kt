/*
 * Genre record whose numeric ID and name may both be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class Genre(
    val id: Int?,
    val genreName: String?
)
