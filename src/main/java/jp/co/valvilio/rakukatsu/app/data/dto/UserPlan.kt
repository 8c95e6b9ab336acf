/*
 * Holds a plan type plus an optional plan name and end date.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import model.PlanType
import org.threeten.bp.LocalDate

data class UserPlan(
    val planType: PlanType,
    val planName: String?,
    val planEndDate: LocalDate?,
)
