/*
 * Wraps a single icon image URL as its own data object.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.annotation.Keep

@Keep
data class FamilyUserIcon(
    val iconImageUrl: String
)
