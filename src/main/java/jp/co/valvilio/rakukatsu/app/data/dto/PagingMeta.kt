/*
 * Describes one page of a paged result: page numbers, item range and total count.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class PagingMeta(
    val currentPage: Int,
    val from: Int?,
    val lastPage: Int,
    val path: String?,
    val perPage: Int?,
    val to: Int?,
    val total: Int
)
