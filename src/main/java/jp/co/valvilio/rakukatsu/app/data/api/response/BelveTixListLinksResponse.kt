/*
 * Holds pagination links; prev and next are typed as nullable Any, so they accept any JSON value.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

class BelveTixListLinksResponse(
    val first: String,
    val last: String,
    val prev: Any?,
    val next: Any?
)
