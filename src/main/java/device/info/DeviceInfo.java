/*
 * Turns build properties, system and secure settings, locale, keyboard, ringtone and wallpaper
 * readings into one device fingerprint string, hashes it with SHA-256 and returns the URL-safe
 * Base64 result. The first call to getDeviceFingerprint builds and hashes the string and stores it
 * in the shared cache. Later calls return the cached text without reading the device again.
 * Several values come from DeviceContext.provider and the context comes from
 * ApplicationHolder.application, so both must be set before the first call. join serves both the
 * outer and the nested concatenations.
 */
package device.info;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import device.info.provider.DeviceContext;
import jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder;

@Deprecated
public class DeviceInfo {
    // Cached Base64 SHA-256 of the device fingerprint
    public static final StringBuilder cache = new StringBuilder(44);

    /**
     * Joins the two build strings with a slash, so manufacturer X and model Y give "X/Y".
     */
    public static String getManufacturerModel() {
        return Build.MANUFACTURER + "/" + Build.MODEL;
    }

    public static String getDeviceFingerprint() {
        // Locking on the cache itself makes concurrent first callers compute only once: a second
        // thread waits, then finds a non-empty builder and skips the work.
        synchronized (cache) {
            // An empty builder means the value is not yet computed. Nothing here clears it once
            // filled, so later settings changes do not alter the returned value.
            if (cache.length() == 0) {
                String fingerprint = createDeviceFingerprint(ApplicationHolder.application);

                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] hashBytes = digest.digest(fingerprint.getBytes(Charset.forName("UTF-8")));
                    // A 32-byte digest becomes 43 characters without padding, with - and _ in
                    // place of + and / and no line breaks, so it fits the builder's capacity of 44
                    // and can go into URLs.
                    String hash = Base64.encodeToString(hashBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    cache.setLength(0);
                    cache.append(hash);
                } catch (NoSuchAlgorithmException e) {
                    // Java platforms are required to provide SHA-256, so this path is reached only
                    // on a nonconforming runtime. The original exception is not attached as the
                    // cause.
                    throw new RuntimeException("SHA-256 not available!");
                }
            }
        }

        return cache.toString();
    }

    /**
     * Builds the raw text that getDeviceFingerprint hashes. Each reading becomes a string and the
     * list is joined with "\n===\n". A null reading appears as the four letters null, because
     * StringBuilder.append writes that for a null String. Reordering, adding or removing any entry
     * changes the hash for every device.
     */
    private static String createDeviceFingerprint(final Context context) {
        final DeviceContext deviceContext = DeviceContext.provider;

        final ContentResolver resolver = context.getContentResolver();
        final Configuration config = context.getResources().getConfiguration();
        // Sorting keyboard IDs with a root-locale collator makes their order independent of the
        // system's listing order and of the user's language. IDs that compare equal under the
        // collator are kept once.
        final Collator collator = Collator.getInstance(Locale.ROOT);
        final String serial = Build.SERIAL;
        final Set<String> keyboards = new TreeSet<>(collator);

        final InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // A missing input method service or a null list leaves the keyboard set empty, and join
        // turns that into an empty string.
        if (imeManager != null) {
            List<InputMethodInfo> imeList = imeManager.getEnabledInputMethodList();

            if (imeList != null) {
                for (InputMethodInfo info : imeList) {
                    keyboards.add(info.getId());
                }
            }
        }

        // Keyboard IDs and locale tags are joined with single newlines inside their own slot. On
        // Api21Provider the locale slot holds only the default locale; from Api24Provider on it
        // holds the full preference list.
        return join(Arrays.asList(
            Build.BOARD,
            Build.BRAND,
            Build.DEVICE,
            Build.HARDWARE,
            Build.MANUFACTURER,
            Build.MODEL,
            Build.PRODUCT,
            serial,
            Integer.toString(config.mcc),
            Integer.toString(config.mnc),
            deviceContext.getRingtoneTitle(RingtoneManager.TYPE_RINGTONE),
            deviceContext.getRingtoneTitle(RingtoneManager.TYPE_ALARM),
            deviceContext.getRingtoneTitle(RingtoneManager.TYPE_NOTIFICATION),
            join(keyboards, "\n"),
            join(DeviceContext.provider.getLocaleTags(), "\n"),
            Boolean.toString(DateFormat.is24HourFormat(context)),
            DateFormat.getLongDateFormat(context).toString(),
            DateFormat.getTimeFormat(context).toString(),
            deviceContext.getAutoTime(),
            deviceContext.getAutoTimeZone(),
            DeviceContext.provider.getDeviceName(),
            deviceContext.getWifiSleepPolicy(),
            deviceContext.getWallpaperHash(),
            Float.toString(config.fontScale),
            Settings.System.getString(resolver, "show_password"), // Settings.System.SHOW_PASSWORD, no longer public
            Settings.System.getString(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE),
            Settings.System.getString(resolver, Settings.System.SCREEN_OFF_TIMEOUT),
            Settings.Secure.getString(resolver, Settings.Secure.TTS_DEFAULT_PITCH),
            Settings.Secure.getString(resolver, Settings.Secure.TTS_DEFAULT_RATE),
            Settings.Secure.getString(resolver, Settings.Secure.TTS_DEFAULT_SYNTH),
            Settings.Secure.getString(resolver, Settings.Secure.LOCATION_MODE)
        ), "\n===\n");
    }

    /**
     * Puts the delimiter only between elements: ["a","b","c"] with "," gives "a,b,c", a single
     * element comes back alone, and an empty collection gives an empty string. Output follows the
     * collection's iteration order, which is why the keyboard set is a sorted TreeSet.
     */
    public static String join(final Collection<String> collection, final String delimiter) {
        final StringBuilder builder = new StringBuilder();
        boolean firstElement = true;

        for (String value : collection) {
            if (!firstElement) {
                builder.append(delimiter);
            }

            builder.append(value);
            firstElement = false;
        }

        return builder.toString();
    }
}
