package c

import java.io.File

/**
 * Where the SDK keeps its data, for the given experiment status.
 */
data class StorageConfig(
    val experimentStatus: String,
    val preferenceStore: PitariPreferenceStore,
    val filesDir: File,
    val cacheDir: File
)
