/*
 * Holds one notice as non-null strings, its time included.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class Notice(
    val noticeId: String,
    val provider: String,
    val providerAvatar: String,
    val noticeTime: String,
    val title: String,
    val description: String
)
