/*
 * Carries a single non-null Int id; Parcelize makes it Parcelable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthCareTermsStatusPostResponse(val id: Int): Parcelable
