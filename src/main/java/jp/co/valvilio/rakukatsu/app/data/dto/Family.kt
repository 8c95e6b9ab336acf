/*
 * Parcelable family record; invitationCode may be null, Parcelize generates parceling.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Family(
    val id: Long,
    val familyName: String,
    val invitationCode: String?,
    val memberCount: Int
) : Parcelable
