/*
 * A parcelable step list with display settings and steps. Moshi generates its JSON adapter, and
 * message_display_flag is the only non-nullable field.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class StepListResponse(
    val target: String?,
    val display_target: String?,
    val message_display_flag: Boolean,
    val data: List<StepResponse>?,
) : Parcelable
