/*
 * Carries one height value as a Double; no unit or range is checked.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PostUserHeightRequest(
    val body_height: Double
)
