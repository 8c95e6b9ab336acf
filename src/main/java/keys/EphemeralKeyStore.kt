package keys

import android.content.Context
import android.util.Base64
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey

/**
 * Ephemeral key pairs of the token exchange, kept in the Android keystore under their key id.
 */
object EphemeralKeyStore {

    private const val PROVIDER = "AndroidKeyStore"

    class EphemeralKeyPair(val kid: String, val publicKey: PublicKey, val privateKey: PrivateKey) {

        /**
         * The X.509 encoded public key in URL-safe Base64 without padding.
         */
        fun encodedPublicKey(): String =
            Base64.encodeToString(publicKey.encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    /**
     * The key pair stored under kid, or null when there is none or the keystore cannot be read.
     */
    @JvmStatic
    fun load(kid: String, context: Context): EphemeralKeyPair? {
        return try {
            val keyStore = KeyStore.getInstance(PROVIDER)
            keyStore.load(null)
            val entry = keyStore.getEntry(kid, null) as? KeyStore.PrivateKeyEntry ?: return null
            EphemeralKeyPair(kid, entry.certificate.publicKey, entry.privateKey)
        } catch (e: Exception) {
            null
        }
    }
}
