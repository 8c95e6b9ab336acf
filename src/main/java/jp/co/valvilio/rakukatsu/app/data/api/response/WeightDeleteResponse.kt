/*
 * Parcelable reply with a single non-nullable result flag, unlike the nullable responses nearby.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WeightDeleteResponse(
    val result: Boolean,
) : Parcelable
