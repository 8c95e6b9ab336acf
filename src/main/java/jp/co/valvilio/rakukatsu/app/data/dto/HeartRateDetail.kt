/*
 * Heart-rate record with a typed date, integer rate and editable flag.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import org.threeten.bp.LocalDate

data class HeartRateDetail(
    val id: Int,
    val date: LocalDate,
    val heartRate: Int,
    val isEditable: Boolean)
