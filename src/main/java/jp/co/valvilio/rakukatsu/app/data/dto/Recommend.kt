/*
 * Pairs a banner with a URL; either may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class Recommend(
    val banner: String?,
    val url: String?
)
