/*
 * Holds a single integer result returned by an endpoint.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class ResultIntResponse(
    val result: Int,
)
