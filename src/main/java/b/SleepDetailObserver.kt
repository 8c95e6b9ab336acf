package b

import c.HourMinute
import c.LifecycleOwner
import c.PitariSettings
import c.StorageConfig

/**
 * The Pitari repository: storage, the settings in effect, the event clock and the network settings.
 */
class SleepDetailObserver(
    val storageConfig: StorageConfig,
    val userConfig: PitariSettings,
    val eventTime: LifecycleOwner,
    val networkConfig: HourMinute
)
