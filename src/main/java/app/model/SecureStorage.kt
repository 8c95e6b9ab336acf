/*
 * Keeps one string secret in private SharedPreferences, encrypted with a key held in the Android
 * Keystore under the SENIOR_ANDROID alias. On API 23 and later, setSecret creates a fresh AES-GCM
 * key and stores the ciphertext with its IV. On older versions it creates an RSA key pair and
 * encrypts with the public key. getSecret reverses this by decoding both stored Base64 values and
 * choosing the cipher through the same version check. A secret can therefore only be read on the
 * device whose keystore holds the key made when it was written.
 */
package app.model

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.model.crypto.Decryptor
import app.model.crypto.Encryptor
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.interfaces.RSAPublicKey
import java.security.spec.AlgorithmParameterSpec
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.security.auth.x500.X500Principal

class SecureStorage(context: Context) {
    companion object {
        /**
         * This serves as both the keystore alias and the preferences key for the ciphertext. IV is
         * appended to it to form the key of the stored IV.
         */
        private val SENIOR_ANDROID = "senior-android"
        private val SHARED_PREFERENCE = "senior-shared-preference"
        private val IV = "_iv"
    }

    private val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE)
    private val decryptor = Decryptor()
    private val encryptor = Encryptor(context)

    fun getSecret(): String? {
        // Returns null when no ciphertext has been stored.
        val encryptedSecret = sharedPreferences.getString(SENIOR_ANDROID, null) ?: return null

        val encryptedSecretIv = sharedPreferences.getString(SENIOR_ANDROID + IV, null)
        // This decodes with the same Base64.DEFAULT flag used when writing.
        val encryptedSecretIvBytes = Base64.decode(encryptedSecretIv, Base64.DEFAULT)
        val encryptedSecretBytes = Base64.decode(encryptedSecret, Base64.DEFAULT)
        val cipher: Cipher

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // 128 is the GCM tag length in bits. doFinal throws if the tag does not match the
            // stored IV and ciphertext.
            val spec = GCMParameterSpec(128, encryptedSecretIvBytes)
            cipher.init(
                Cipher.DECRYPT_MODE,
                (decryptor.keyStore?.getEntry(SENIOR_ANDROID, null) as KeyStore.SecretKeyEntry).secretKey,
                spec
            )
        } else {
            // This branch decrypts with the private half of the RSA pair. PKCS1 padding takes no
            // IV parameter.
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                (decryptor.keyStore?.getEntry(SENIOR_ANDROID, null) as KeyStore.PrivateKeyEntry).privateKey
            )
        }
        val bytes: ByteArray = cipher.doFinal(encryptedSecretBytes)
        // The bytes are decoded with the platform default charset, the same one setSecret uses to
        // encode.
        return String(bytes, Charset.defaultCharset())
    }

    fun isSecretEmpty(): Boolean {
        // True both when nothing is stored and when an empty string was stored.
        return getSecret().isNullOrEmpty()
    }

    fun setSecret(secret: String?) {
        if (secret == null) {
            // For null, both values passed to putSecret are null, and no key or cipher is created.
            sharedPreferences.putSecret(SENIOR_ANDROID, null, null)
            return
        } else {
            val cipher: Cipher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cipher = Cipher.getInstance("AES/GCM/NoPadding")

                // Each call generates a new key under the same alias, replacing the earlier one.
                // Only the most recently written secret can then be decrypted.
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

                val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                    SENIOR_ANDROID,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()

                keyGenerator.init(keyGenParameterSpec)
                val secretKey = keyGenerator.generateKey()
                // No IV is given, so the cipher picks a random one. It has to be taken from
                // cipher.iv and saved, because getSecret needs it for GCMParameterSpec.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                encryptor.iv = cipher.iv

            } else {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

                val start = GregorianCalendar()
                val end = GregorianCalendar()
                // The key pair's self-signed certificate is valid for one year from now.
                end.add(GregorianCalendar.YEAR, 1)

                val spec: AlgorithmParameterSpec = KeyPairGeneratorSpec.Builder(encryptor.context)
                    .setAlias(SENIOR_ANDROID)
                    .setSubject(X500Principal("CN=${SENIOR_ANDROID}"))
                    .setSerialNumber(BigInteger.valueOf(1337))
                    .setStartDate(start.time)
                    .setEndDate(end.time)
                    .build()

                val keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                keyPairGenerator.initialize(spec)

                keyPairGenerator.genKeyPair()
                // The new pair is read back from the keystore so its certificate can supply the
                // public key that encrypts.
                val privateKeyEntry = encryptor.keyStore?.getEntry(SENIOR_ANDROID, null)
                        as KeyStore.PrivateKeyEntry
                val certificate: Certificate = privateKeyEntry.certificate
                val publicKey: RSAPublicKey = certificate.publicKey as RSAPublicKey

                cipher.init(Cipher.ENCRYPT_MODE, publicKey)

                // Pre-M devices store the encoded public key in the IV slot
                encryptor.iv = publicKey.encoded
            }

            // RSA with PKCS1 padding limits the plaintext to the key size in bytes minus 11.
            val bytes: ByteArray = cipher.doFinal(secret.toByteArray(Charset.defaultCharset()))
            val ivToString = Base64.encodeToString(encryptor.iv, Base64.DEFAULT)
            // Ciphertext and IV are passed to putSecret under the keys that getSecret reads back.
            sharedPreferences.putSecret(SENIOR_ANDROID, Base64.encodeToString(bytes, Base64.DEFAULT), ivToString)
        }
    }
}
