package c

/**
 * The configuration the app declared in its manifest meta-data, with the store it came with.
 */
class PitariConfig(
    val preferenceStore: PitariPreferenceStore,
    val organizationIdentifier: String,
    val endpoint: String
)
