package model

/**
 * Option of the premium plan (PremiumPlanStatus.planOption). No constant is named by the code yet.
 */
enum class PlanOption
