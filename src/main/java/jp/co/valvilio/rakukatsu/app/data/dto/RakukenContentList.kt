/*
 * Wraps a list of RakukenContent items, defaulting to an empty list.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class RakukenContentList(
    val data: List<RakukenContent> = emptyList(),
)
