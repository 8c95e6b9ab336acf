/*
 * Stores string values encrypted in a private SharedPreferences file named by the caller. put
 * encrypts with a fresh cipher and writes the result with apply. get reverses that and falls back
 * to the default when the entry is missing or anything fails. Both go through getKey, which reuses
 * the Keystore key under the alias or generates one on first use, so the first put creates the key
 * that later gets depend on.
 */
package app.util.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Preferences whose values are encrypted with an AES-GCM key kept in the Android Keystore under
 * the store's name. Each value is stored as Base64 of the 12-byte IV followed by the cipher text.
 * Where the Keystore cannot be used, nothing is written and every read gives the default.
 */
public final class KeystoreCipher {

    public static final String TAG = "KeystoreCipher";

    public final SharedPreferences preferences;
    public final String alias;

    public KeystoreCipher(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.alias = name;
    }

    public void put(String key, String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Initializing without an IV lets the provider choose one for this call. It is read
            // back from the cipher next and must be stored with the value, since decryption needs
            // the same IV.
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(value.getBytes(Charset.forName("UTF-8")));
            // Lays out the IV, then the cipher text, in one array: copyOf pads the IV with zeros
            // to the full length, and arraycopy fills the tail. For example, a 12-byte IV and a
            // 5-byte value with its 16-byte GCM tag give 33 bytes.
            byte[] stored = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, stored, iv.length, encrypted.length);
            preferences.edit().putString(key, Base64.encodeToString(stored, Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException | RuntimeException e) {
            // Failures, including an API level below 23 reported by getKey, are only logged. The
            // preference then keeps whatever it held before, and the caller gets no signal.
            Log.w(TAG, "Could not encrypt " + key, e);
        }
    }

    public String get(String key, String defaultValue) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Reads the first 12 bytes as the IV and expects a 128-bit tag, matching what put
            // writes. Stored data shorter than 12 bytes, or with a tag that does not verify,
            // throws and gives the default.
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, bytes, 0, 12));
            return new String(cipher.doFinal(bytes, 12, bytes.length - 12), Charset.forName("UTF-8"));
        } catch (GeneralSecurityException | RuntimeException e) {
            Log.w(TAG, "Could not decrypt " + key, e);
            return defaultValue;
        }
    }

    public final SecretKey getKey() throws GeneralSecurityException {
        // Keystore-backed AES keys and KeyGenParameterSpec need API 23. Older devices fail here,
        // so every put writes nothing and every get returns its default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new GeneralSecurityException("Keystore AES keys need API 23");
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore must be loaded before use; it takes no stream or password,
            // hence null.
            keyStore.load(null);
            if (keyStore.containsAlias(alias)) {
                return ((KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null)).getSecretKey();
            }
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException(e);
        }
        // Reached only when the alias is absent. The generated key is kept in the Keystore under
        // the alias, and its GCM mode with no padding matches the transformation that put and get
        // request.
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
