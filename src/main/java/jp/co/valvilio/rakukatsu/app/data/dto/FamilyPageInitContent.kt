/*
 * Carries the campaign ID that the family page starts with.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FamilyPageInitContent(val campaignId: String)
