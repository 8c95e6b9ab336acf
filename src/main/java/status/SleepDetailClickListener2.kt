package status

/**
 * Where today lies against a campaign's entry or campaign period (CampaignDetail). No constant is
 * named by the code yet.
 */
enum class SleepDetailClickListener2
