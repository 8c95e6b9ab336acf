/*
 * Parcelable API response holding a required accepted_flag and an optional storage_path that
 * defaults to null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthCareTermsStatusResponse(
    val accepted_flag: Boolean,
    val storage_path: String? = null
) : Parcelable
