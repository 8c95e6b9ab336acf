/*
 * Pairs a display flag with the metadata of one other ad.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class OtherAd(
        val displayFlag: Boolean,
        val meta: OtherAdMeta
)
