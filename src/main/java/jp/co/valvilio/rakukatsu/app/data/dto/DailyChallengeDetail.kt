/*
 * Daily challenge state: stamp status, yesterday's text and optional step count, plus a
 * health-info flag.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import status.StampStatus

data class DailyChallengeDetail(
    val stampStatus: StampStatus,
    val yesterday: String,
    val yesterdayStepCount: String?,
    val isAnyHealthInfoAdded: Boolean
)
