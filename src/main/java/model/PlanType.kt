package model

/**
 * Type of a user plan (UserPlan, PartnerSubscriptionEventData); [value] is the plan_type the API
 * sends for it.
 */
enum class PlanType(val value: String) {
    PREMIUM("premium"),
    SMART("smart"),
    UNKNOWN("")
}
