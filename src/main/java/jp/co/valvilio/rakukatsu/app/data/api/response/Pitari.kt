/*
 * Holds the required display flag read from an API response.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pitari(
    val display: Boolean
)
