package app.model.crypto

import java.security.KeyStore

/**
 * Opens the Android key store that holds the key of the stored secret; null where the platform
 * has no such store.
 */
class Decryptor {
    val keyStore: KeyStore? = openAndroidKeyStore()
}

internal fun openAndroidKeyStore(): KeyStore? = try {
    KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
} catch (e: Exception) {
    null
}
