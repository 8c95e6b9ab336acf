/*
 * Pairs a Boolean result with a message that may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class CampaignEntry(
    val result: Boolean,
    val message: String?
)
