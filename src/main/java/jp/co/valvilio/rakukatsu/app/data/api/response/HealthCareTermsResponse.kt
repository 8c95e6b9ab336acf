/*
 * Carries the terms text as one non-null string; Parcelize makes it Parcelable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthCareTermsResponse(val terms_text: String): Parcelable
