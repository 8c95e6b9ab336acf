/*
 * Holds a pre-store result with a payment id and timestamp, both kept as mutable strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class PreStoreResponse(
    var payment_id: String,
    var timestamp: String
)
