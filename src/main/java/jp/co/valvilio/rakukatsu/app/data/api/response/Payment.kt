/*
 * Wraps a single Gateway value for a payment.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class Payment(
    val gateway: Gateway
)
