package status

/**
 * Where today lies against a campaign's entry or campaign period (CampaignDetail), as the API's
 * *_period_status names it.
 */
enum class SleepDetailClickListener2(val value: String) {
    BEFORE("before"),
    DURING("during"),
    AFTER("after");

    companion object {
        fun fromValue(value: String?): SleepDetailClickListener2 = values().find { it.value == value } ?: DURING
    }
}
