/*
 * Carries a single non-null result number from a response.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class PostFamilyResponse(
        val result: Long
)
