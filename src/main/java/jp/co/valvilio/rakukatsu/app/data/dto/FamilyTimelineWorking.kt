/*
 * Holds a step count and a percentage that defaults to 0.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.annotation.Keep

@Keep
data class FamilyTimelineWorking (
    val stepCnt: Int,
    var stepPercent: Int = 0
)
