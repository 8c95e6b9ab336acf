/*
 * Holds four nullable pagination link strings: first, last, prev and next.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class PagingLinks(
    val first: String?,
    val last: String?,
    val prev: String?,
    val next: String?
)
