/*
 * Holds a single string result in a mutable property.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class ResultResponse(
    var result: String
)
