package model

/**
 * Type of a user plan (UserPlan, PartnerSubscriptionEventData).
 */
enum class PlanType {
    PREMIUM,
    SMART,
    UNKNOWN
}
