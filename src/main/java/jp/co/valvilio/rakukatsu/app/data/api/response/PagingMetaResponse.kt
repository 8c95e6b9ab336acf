/*
 * Holds shared paging metadata; unlike BelveTixListMetaResponse, path and per_page may also be
 * null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

class PagingMetaResponse(
    val current_page: Int,
    val from: Int?,
    val last_page: Int,
    val path: String?,
    val per_page: Int?,
    val to: Int?,
    val total: Int
)
