/*
 * Plain string fields for one ad: its type, title, button label, image URL and link URL.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class OtherAdMeta(
        val type: String,
        val title: String,
        val buttonTitle: String,
        val imageUrl: String,
        val linkUrl: String
)
