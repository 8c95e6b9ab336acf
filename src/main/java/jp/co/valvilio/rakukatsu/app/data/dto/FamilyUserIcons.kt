/*
 * Holds a list of icon entries, each carrying one image URL.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.annotation.Keep

@Keep
data class FamilyUserIcons(val iconImages: List<FamilyUserIcon>)
