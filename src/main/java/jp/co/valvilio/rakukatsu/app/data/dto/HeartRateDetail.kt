package jp.co.valvilio.rakukatsu.app.data.dto

import pj.g_2

/**
 * Unlike HeartRate, the id and numeric heartRate here are never null.
 */
data class HeartRateDetail(
    val id: Int,
    val date: g_2,
    val heartRate: Int,
    val isEditable: Boolean)
