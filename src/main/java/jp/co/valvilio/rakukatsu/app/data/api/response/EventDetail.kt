/*
 * Holds two strings for a note, an image and a link.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class EventDetail (
    val noteImage: String,
    val noteLink: String
)
