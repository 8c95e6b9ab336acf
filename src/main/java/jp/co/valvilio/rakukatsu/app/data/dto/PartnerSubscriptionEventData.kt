/*
 * Carries a subscription plan's type, display label and cancellation policy text for an event.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import model.PlanType

data class PartnerSubscriptionEventData(
    val id : Int?,
    val planType :  PlanType,
    val labelName :  String,
    val cancelPolicy :  String,
)
