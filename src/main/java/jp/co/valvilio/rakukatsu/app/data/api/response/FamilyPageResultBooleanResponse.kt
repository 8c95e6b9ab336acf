/*
 * Wraps a single Boolean result flag from an API response body.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyPageResultBooleanResponse(
    val result: Boolean
)
