/*
 * Holds one required display flag, read and written through a generated Moshi adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdManage(
    val display: Boolean
)
