package app.model.crypto

import android.content.Context
import java.security.KeyStore

/**
 * Keeps what encrypting the secret needs: the context for key generation, the Android key store
 * and the IV (or, before API 23, the public key) of the last encryption.
 */
class Encryptor(val context: Context) {
    val keyStore: KeyStore? = openAndroidKeyStore()

    var iv: ByteArray? = null
}
