/*
 * Holds a schedule list of SubscriptionEventResponse entries.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class SubscriptionEventListResponse(
    val schedule: List<SubscriptionEventResponse>
)
