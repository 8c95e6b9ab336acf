/*
 * Immutable snapshot of stamp-card state: a StampStatus, the yesterday string and step count,
 * three counters, two display flags and the list of stamps.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import status.StampStatus

data class WalkingStamp(val stampStatus: StampStatus,
                        val yesterday: String,
                        val yesterdaySteps: Int,
                        val untilReward: Int,
                        val continuous: Int,
                        val adDisplayFlag: Boolean,
                        val otherPopupFlag: Boolean,
                        val stamps:List<RewardStamps>)
