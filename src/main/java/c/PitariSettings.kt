package c

/**
 * The settings in effect: the endpoint and organisation (stored value, else manifest value), the
 * experiment status (RUNNING or TESTING) and the client app.
 */
data class PitariSettings(
    val endpoint: String,
    val organizationIdentifier: String,
    val experimentStatus: String,
    val hourMinute: HourMinute,
    val clientInfo: AppInfo
)
