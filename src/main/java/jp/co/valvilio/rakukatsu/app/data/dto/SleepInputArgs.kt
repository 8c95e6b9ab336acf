/*
 * Parcelable pair of an optional id and date, both null when omitted.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SleepInputArgs(
    val id: Int? = null,
    val date: Long? = null
) : Parcelable
