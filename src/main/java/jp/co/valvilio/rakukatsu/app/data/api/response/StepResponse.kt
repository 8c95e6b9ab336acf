/*
 * One step count for a date, with both fields optional; being Parcelable, it can be put into
 * Android Bundles and Intents.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class StepResponse(
    val date: String?,
    val steps: Int?
) : Parcelable
