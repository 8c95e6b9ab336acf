/*
 * Pairs a date with a weight value kept as non-null text.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import java.util.Date

data class Weight(
    val date:Date,
    val weight: String
)
