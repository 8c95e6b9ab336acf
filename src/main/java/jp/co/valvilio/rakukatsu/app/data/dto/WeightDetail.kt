package jp.co.valvilio.rakukatsu.app.data.dto

import calendar.WeightDate

/**
 * One recorded weight entry; isEditable tells whether this entry may be changed.
 */
data class WeightDetail(val id:Int,val date: WeightDate, val weight:Double, val isEditable:Boolean)
