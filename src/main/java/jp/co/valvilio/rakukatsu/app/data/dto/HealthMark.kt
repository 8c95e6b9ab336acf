package jp.co.valvilio.rakukatsu.app.data.dto

import pj.h_2

/**
 * Both fields are nullable, so either reading may be absent.
 */
data class HealthMark(
    val weight: Double?,
    val sleepTime: h_2?
)
