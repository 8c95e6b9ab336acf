/*
 * A label attached to a content item, with an optional slug and name.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class RakukenLabelResponse(
    val slug: String?,
    val name: String?
)
