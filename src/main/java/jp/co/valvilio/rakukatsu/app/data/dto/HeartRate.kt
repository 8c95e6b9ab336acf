/*
 * Heart-rate entry whose id, target and reading may each be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class HeartRate(val id: Int?, val date: String, var target: String?, val heartRate: String?)
