/*
 * Pairs a slug with a name; used as entries in RakukenContent labels.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class RakukenLabel(
    val slug: String,
    val name: String,
)
