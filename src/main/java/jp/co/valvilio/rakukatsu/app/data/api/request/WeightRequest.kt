/*
 * Request body holding a body weight and its weight_on value, both sent as strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class WeightRequest(val body_weight: String, val weight_on: String)
