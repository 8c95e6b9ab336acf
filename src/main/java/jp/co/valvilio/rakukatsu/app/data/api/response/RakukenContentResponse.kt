/*
 * One content entry with its ID, title, image details, ad and new flags, and labels.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class RakukenContentResponse(
    val uuid: String,
    val title: String,
    val ad_flag: Boolean,
    val image_url: String?,
    val image_alt: String?,
    val new_flag: Boolean,
    val labels: List<RakukenLabelResponse>
)
