/*
 * Parcelable arguments generated by @Parcelize; every field defaults to null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeartRateInputArgs(val id: Int? = null, val date: Long? = null, val time: Long? = null) : Parcelable
