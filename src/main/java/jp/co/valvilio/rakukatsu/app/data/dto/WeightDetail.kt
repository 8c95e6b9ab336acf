/*
 * Holds one weight record: id, LocalDate, weight value and whether it may be edited.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import org.threeten.bp.LocalDate

data class WeightDetail(val id:Int,val date: LocalDate, val weight:Double, val isEditable:Boolean)
