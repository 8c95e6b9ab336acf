package jp.co.valvilio.rakukatsu.app.data.dto

import model.PlanType
import pj.g_2

/**
 * Only planType is required; planName and planEndDate may be null.
 */
data class UserPlan(
    val planType: PlanType,
    val planName: String?,
    val planEndDate: g_2?,
)
