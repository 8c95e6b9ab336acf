package jp.co.valvilio.rakukatsu.app.data.dto

import listener.SleepDetailClickListener

/**
 * Only id is nullable here. PartnerSubscriptionUserPlan allows null in every field.
 */
data class PartnerSubscriptionEventData(
    val id : Int?,
    val planType :  SleepDetailClickListener,
    val labelName :  String,
    val cancelPolicy :  String,
)
