/*
 * Holds list pagination metadata; only from and to may be null, while the other counts are
 * required.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

class BelveTixListMetaResponse(
    val current_page: Int,
    val from: Int?,
    val last_page: Int,
    val path: String,
    val per_page: Int,
    val to: Int?,
    val total: Int
)
