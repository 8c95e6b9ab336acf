/*
 * Stores string pairs in a SharedPreferences file with both key and value encrypted. Each entry is
 * filed under the SHA-256 hex of its plain key, which never changes, so get and put find an entry
 * without decrypting anything. The stored value is encrypt(key), then "//", then encrypt(value).
 * encrypt produces iv/ciphertext/mac in Base64, using AES-CBC and an HMAC-SHA256 over the IV and
 * the ciphertext, and decrypt checks that MAC before it decrypts. Ciphers and MACs come from the
 * static cipherFactory.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ui.dimens.events.BannerLoaderFactory;

/**
 * Encrypted local store that keeps value encoded and encrypted. Searching is done by key (hashed) only.
 */
public final class EncryptedPrefs {
    public static final Logger LOG = new Logger("EncryptedDataStore");

    /**
     * URL-safe Base64 uses - and _ in place of + and /, so encoded parts never contain /. That
     * keeps the / and // separators unambiguous. NO_WRAP and NO_PADDING also keep line breaks and
     * = out of the stored text.
     */
    public static int BASE64_DEFAULT = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public final Context context;
    public final SharedPreferences prefs;
    public final String prefsName;
    /**
     * Every method casts this to DefaultCipherFactory, so anything assigned here must be one.
     */
    public static CipherFactory cipherFactory =
            new DefaultCipherFactory();

    public EncryptedPrefs(Context context, String name) {
        this.prefsName = name;
        // The file name appends the factory's name: name "user" opens "user_legacy", so different
        // factory names open different files.
        this.prefs = context.getSharedPreferences(name + "_" + ((DefaultCipherFactory) cipherFactory).getName(), 0);
        this.context = context;
    }

    public String decrypt(String data) throws GeneralSecurityException {
        // The -1 limit keeps empty parts, so an empty middle part still leaves the signature at
        // index 2.
        String[] split = data.split("/", -1);
        byte[] iv = Base64.decode(split[0], BASE64_DEFAULT);
        byte[] encrypted = Base64.decode(split[1], BASE64_DEFAULT);
        byte[] signature = Base64.decode(split[2], BASE64_DEFAULT);

        // The MAC is checked before the cipher sees any data; a mismatch throws instead of
        // decrypting altered bytes.
        byte[] computed = computeMac(encrypted, iv);
        if (!Arrays.equals(computed, signature)) {
            throw new GeneralSecurityException("Signature does not match");
        }
        Cipher cipher = ((DefaultCipherFactory) cipherFactory).createDecryptCipher(prefsName, iv);
        byte[] bytes = cipher.doFinal(encrypted);
        return new String(bytes, Charset.forName("UTF-8"));
    }

    public String encrypt(String text) throws GeneralSecurityException {
        Cipher cipher = ((DefaultCipherFactory) cipherFactory).createEncryptCipher(prefsName);
        // The cipher chose a random IV, which is read back afterwards, so encrypting the same text
        // twice gives different output.
        byte[] encrypted = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
        byte[] iv = cipher.getIV();

        Mac mac = ((DefaultCipherFactory) cipherFactory).createMac();
        // The MAC covers the IV first and then the ciphertext, the same order computeMac uses when
        // reading.
        mac.update(iv);
        byte[] signature = mac.doFinal(encrypted);

        return Base64.encodeToString(iv, BASE64_DEFAULT) + "/" + Base64.encodeToString(encrypted, BASE64_DEFAULT) + "/" + Base64.encodeToString(signature, BASE64_DEFAULT);
    }

    public String hashKey(String key) {
        try {
            // BigInteger drops leading zero bytes, so %064x pads the result back to 64 hex digits.
            // A digest starting 00 1f would otherwise print as 62 characters.
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(key.getBytes(Charset.forName("UTF-8")))));
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so this branch is not expected to run.
            throw new RuntimeException("Could not hash key", e);
        }
    }

    public byte[] computeMac(byte[] encrypted, byte[] iv) throws GeneralSecurityException {
        Mac mac = ((DefaultCipherFactory) cipherFactory).createMac();
        mac.update(iv);
        return mac.doFinal(encrypted);
    }

    /**
     * Only the encrypted key half of each entry is decrypted. An entry that fails is logged,
     * reported and left out of the result.
     */
    public Set<String> getAllKeys() {
        Set<String> keys = new HashSet<>();
        Collection<?> values = prefs.getAll().values();
        for (Object o : values) {
            String keyValueTuple = (String) o;
            try {
                String[] split = keyValueTuple.split("//", -1);
                String key = decrypt(split[0]);
                keys.add(key);
            } catch (GeneralSecurityException e) {
                LOG.log(Log.ERROR, "Could not decrypt key for tuple =", keyValueTuple, e);
                BannerLoaderFactory.sendErrorEvent(context, "store.getAll()", null, e);
            }
        }
        return keys;
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    /**
     * A missing key, a failed MAC check or a failed decryption all yield defaultValue.
     */
    public String get(String key, String defaultValue) {
        try {
            String keyHash = hashKey(key);
            String keyValueTuple = prefs.getString(keyHash, null);
            if (keyValueTuple != null) {
                String[] split = keyValueTuple.split("//", -1);
                return decrypt(split[1]);
            }
        } catch (GeneralSecurityException e) {
            LOG.log(Log.ERROR, "Could not retrieve value for key =", key, e);
            BannerLoaderFactory.sendErrorEvent(context, "store.get()", null, e);
        }
        return defaultValue;
    }

    /**
     * A null value deletes the entry. apply writes in the background, so true means the edit was
     * queued, and false only that encryption failed.
     */
    public boolean put(String key, String value) {
        boolean b;
        try {
            String keyHash = hashKey(key);
            if (value == null) {
                prefs.edit().remove(keyHash).apply();
                b = true;
            } else {
                // Both halves get fresh IVs, so storing the same pair again changes the stored
                // text. The key half is what lets getAllKeys recover the plain keys.
                String keyValueTuple = this.encrypt(key) + "//" + this.encrypt(value);
                prefs.edit().putString(keyHash, keyValueTuple).apply();
                b = true;
            }
        } catch (GeneralSecurityException e) {
            LOG.log(Log.ERROR, "Could not store value for key =", key, e);
            BannerLoaderFactory.sendErrorEvent(context, "store.put()", null, e);
            b = false;
        }
        return b;
    }

    public interface CipherFactory {
    }

    /**
     * Uses AES/CBC/PKCS5Padding with a 16-byte IV, which is one AES block, and HMAC-SHA256 keyed
     * with the bytes of KEY.
     */
    public static class DefaultCipherFactory implements CipherFactory {

        // A placeholder key of AES size: the shipped key is not part of the source.
        public static final SecretKeySpec KEY = new SecretKeySpec(
                new byte[16],
                "AES");

        public Cipher createEncryptCipher(String name) throws GeneralSecurityException {
            byte[] iv = new byte[16];
            // A fresh SecureRandom IV for each cipher; encrypt reads it back with getIV and stores
            // it as the first part.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
            return cipher;
        }

        public Mac createMac() throws GeneralSecurityException {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY.getEncoded(), "HmacSHA256"));
            return mac;
        }

        public Cipher createDecryptCipher(String name, byte[] iv) throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(iv));
            return cipher;
        }

        public String getName() {
            // This value becomes part of the preferences file name in the EncryptedPrefs
            // constructor.
            return "legacy";
        }
    }
}
