/*
 * A parcelable record of one stamp: its number, whether it is stamped, and its date.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StampsResponse(
    val stamp_number: Int?,
    val stamped: Boolean?,
    val stamp_date: String?,
) : Parcelable
