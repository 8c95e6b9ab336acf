/*
 * Holds a user plan record with every field nullable; Moshi generates a JSON adapter keyed by the
 * snake_case property names, and Parcelize makes it Parcelable.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass as GenerateAdapter

@GenerateAdapter(generateAdapter = true)
@Parcelize
data class MstUserPlan(
    var id: Int?,
    var plan_type: String?,
    var label_name: String?,
    var cancel_policy: String?
) : Parcelable
