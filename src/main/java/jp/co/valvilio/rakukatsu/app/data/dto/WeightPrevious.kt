/*
 * Pairs a java.util.Date with a weight kept as a String.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import java.util.Date

data class WeightPrevious(
        val date:Date,
        val weight:String)
