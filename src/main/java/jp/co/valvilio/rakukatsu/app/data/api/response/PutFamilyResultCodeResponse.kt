/*
 * Wraps a single nullable Long result value from an API response.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class PutFamilyResultCodeResponse(
    val result: Long?
)
