package ze

import b.SleepDetailObserver
import c.PitariConfig
import c.PitariSettings

/**
 * The Pitari SDK as built at process start.
 */
class PitariComponents(
    val repository: SleepDetailObserver,
    val userConfig: PitariConfig,
    val internalConfig: PitariSettings
)
