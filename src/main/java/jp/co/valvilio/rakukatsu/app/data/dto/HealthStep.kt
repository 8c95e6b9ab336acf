/*
 * Pairs a date string with a step count; both fields are mutable.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class HealthStep(var date: String, var steps: Int)
