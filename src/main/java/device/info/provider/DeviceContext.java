/*
 * Wraps a context and reads device identifiers, telephony, Wi-Fi, Bluetooth, wallpaper, ringtone
 * and settings values for the fingerprint built in DeviceInfo. The base class holds the oldest
 * behaviour. Nested subclasses each extend the one for the previous API level and override single
 * readers where the platform offers a newer call or blocks an old one. initProvider builds the
 * subclass that matches the running SDK and stores it in the static provider, which DeviceInfo
 * reads. Each construction runs the identifier fallback chain through the overridable readers, so
 * the chosen subclass's overrides decide which identifier is found.
 */
package device.info.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import device.info.DeviceIdType;

public class DeviceContext {
    /**
     * The provider keeps the Context passed to initProvider alive for the life of the process, and
     * the lint warning about a static context is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static DeviceContext provider;
    /**
     * Rejects placeholder serials, ignoring case. It matches the empty string; any leading run of
     * 0123456789ABCDEF with an optional leading 0, such as "0123", "123456" or "0123456789abcdef";
     * any all-zero string; and the words unknown and invalid. A value such as "R58X" does not
     * match and is accepted.
     */
    public static final Pattern invalidSerialPattern = Pattern.compile("^(?:0?(?:1(?:2(?:3(?:4(?:5(?:6(?:7(?:8(?:9(?:A(?:B(?:C(?:D(?:E(?:F)?)?)?)?)?)?)?)?)?)?)?)?)?)?)?|0+|unknown|invalid)?$", Pattern.CASE_INSENSITIVE);

    /**
     * Every reader below queries system services, settings and the package manager through this
     * context.
     */
    public final Context context;

    /**
     * The constructor calls overridable methods, so a subclass's getDeviceId, getSerial,
     * getWifiMacAddress and getBluetoothAddress are used before that subclass's own constructor
     * body runs. None of the subclasses shown declares fields that this would leave unset.
     */
    public DeviceContext(Context context) {
        super();
        this.context = context;

        // Take the first available identifier, in DeviceIdType order, and hash it
        DeviceIdType type = DeviceIdType.IMEI;
        String id = getDeviceId();
        // Each later step runs only while id is still null. Every source maps a missing service, a
        // missing permission or an empty value to null, so the chain falls through to the next
        // kind.
        if (id == null) {
            type = DeviceIdType.SUBSCRIBER_ID;
            TelephonyManager manager = getTelephonyManager();
            // The assignment sits inside the condition, so short-circuit || calls getSubscriberId
            // only after the manager and permission checks pass. An empty result is then reset to
            // null.
            if (manager == null || !hasPermission(Manifest.permission.READ_PHONE_STATE)
                    || TextUtils.isEmpty(id = manager.getSubscriberId())) {
                id = null;
            }
            if (id == null) {
                type = DeviceIdType.SIM_SERIAL;
                TelephonyManager simManager = getTelephonyManager();
                if (simManager == null || !hasPermission(Manifest.permission.READ_PHONE_STATE)
                        || TextUtils.isEmpty(id = simManager.getSimSerialNumber())) {
                    id = null;
                }
                if (id == null) {
                    type = DeviceIdType.GINGERBREAD_SERIAL;
                    // On Api26Provider and later this requires READ_PHONE_STATE. In every version,
                    // a serial matching invalidSerialPattern counts as absent.
                    id = getSerial();
                    if (id == null) {
                        type = DeviceIdType.WIFI_MAC;
                        // Api23Provider and its subclasses return null from both MAC readers, so
                        // on API 23 and above the chain goes from the serial straight to
                        // ANDROID_ID.
                        id = getWifiMacAddress();
                        if (id == null) {
                            type = DeviceIdType.BLUETOOTH_MAC;
                            id = getBluetoothAddress();
                            if (id == null) {
                                type = DeviceIdType.ANDROID_ID;
                                id = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                                // An empty ANDROID_ID still leaves id null, which ends the chain
                                // with no identifier at all.
                                if (TextUtils.isEmpty(id)) {
                                    id = null;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (id != null) {
            try {
                // A signum of 1 reads the digest as a positive number, and %032x pads with leading
                // zeros, so a 16-byte MD5 always prints as 32 hex digits. Without the padding, a
                // digest starting 00 1f would lose its first two digits.
                String.format("%032x",
                        new BigInteger(1, MessageDigest.getInstance("MD5").digest(id.getBytes(Charset.forName("UTF-8")))));
            } catch (NoSuchAlgorithmException e) {
            }
        }
    }

    /**
     * Checks this app's own package through the package manager, so the answer reflects the grant
     * at call time. Any state other than PERMISSION_GRANTED gives false.
     */
    public boolean hasPermission(String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Returns null when ACCESS_WIFI_STATE is not granted or the Wi-Fi service is missing, so
     * callers must handle null.
     */
    public final WifiInfo getWifiInfo() {
        if (hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (manager != null) {
                return manager.getConnectionInfo();
            }
        }

        return null;
    }

    /**
     * Returns null when telephony is absent, READ_PHONE_STATE is missing or the reported ID is
     * empty. Api26Provider reads getImei instead.
     */
    public String getDeviceId() {
        String id = null;
        TelephonyManager manager = getTelephonyManager();
        if (manager != null && hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            id = manager.getDeviceId();
            if (TextUtils.isEmpty(id)) {
                id = null;
            }
        }

        return id;
    }

    /**
     * Reads the Build.SERIAL field without any permission check here. Both a null field and a
     * placeholder matched by invalidSerialPattern give null.
     */
    public String getSerial() {
        String serial = Build.SERIAL;
        if (serial != null && !invalidSerialPattern.matcher(serial).matches()) {
            return serial;
        }
        return null;
    }

    public String getBluetoothAddress() {
        String address = null;

        if (hasPermission(Manifest.permission.BLUETOOTH)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                address = adapter.getAddress();
                // An empty address, or one ending in five zero octets such as 02:00:00:00:00:00,
                // is treated as no address.
                if (TextUtils.isEmpty(address) || address.endsWith(":00:00:00:00:00")) {
                    address = null;
                }
            }
        }

        return address;
    }

    public String getWifiMacAddress() {
        WifiInfo wifiInfo = getWifiInfo();

        if (wifiInfo != null) {
            String address = wifiInfo.getMacAddress();

            // Uses the same placeholder rule as getBluetoothAddress: an empty value or one ending
            // in :00:00:00:00:00 gives null.
            if (!TextUtils.isEmpty(address) && !address.endsWith(":00:00:00:00:00")) {
                return address;
            }
        }

        return null;
    }

    /**
     * Falls back to NETWORK_TYPE_UNKNOWN without telephony or READ_PHONE_STATE. Api24Provider
     * swaps in getDataNetworkType.
     */
    public int getNetworkType() {
        TelephonyManager manager = getTelephonyManager();
        int type = TelephonyManager.NETWORK_TYPE_UNKNOWN;

        if (manager != null && hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            type = manager.getNetworkType();
        }

        return type;
    }

    /**
     * Returns the component name of a live wallpaper, or a 64-digit hex SHA-256 of a bitmap
     * wallpaper's pixel bytes. It returns null for any other drawable, an unsupported pixel
     * format, a zero byte count or any thrown error.
     */
    public String getWallpaperHash() {
        String hash = null;

        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            WallpaperInfo info = manager.getWallpaperInfo();

            if (info != null) {
                // Live wallpaper
                ComponentName component = info.getComponent();
                // Package p with class p.W gives "p.p.W", and no pixels are read for a live
                // wallpaper.
                hash = component.getPackageName() + '.' + component.getClassName();
            } else {
                // Static wallpaper
                Drawable drawable = manager.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap == null) {
                        return null;
                    }

                    Bitmap.Config config = bitmap.getConfig();
                    // Only these two pixel formats are hashed; a bitmap in any other format yields
                    // null.
                    if (config != Bitmap.Config.ARGB_8888 && config != Bitmap.Config.RGB_565) {
                        return null;
                    }

                    // The count comes from the provider. The base class throws
                    // NullPointerException, while Api19Provider and its subclasses return
                    // getAllocationByteCount clamped at 0, and a zero count returns null below.
                    int size = getBitmapByteCount(bitmap);
                    if (size <= 0) {
                        return null;
                    }

                    // The buffer is sized from the allocation rather than the visible pixels. If
                    // the allocation is larger than the pixel data, the trailing zero bytes in the
                    // array are hashed too.
                    ByteBuffer buffer = ByteBuffer.allocate(size);
                    bitmap.copyPixelsToBuffer(buffer);
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] hashBytes = digest.digest(buffer.array());

                    // With a positive BigInteger, %064x keeps all 32 bytes as 64 hex digits,
                    // leading zeros included.
                    hash = String.format("%064x", new BigInteger(1, hashBytes));
                }
            }
        } catch (Throwable t) {
            // Catching Throwable also covers a SecurityException while reading the wallpaper or an
            // OutOfMemoryError while allocating the buffer, so the caller gets null instead of an
            // exception.
            hash = null;
        }

        return hash;
    }

    /**
     * The base versions of this method and getDeviceName return null, which DeviceInfo writes into
     * the fingerprint as null.
     */
    public String getRingtoneTitle(int type) {
        return null;
    }

    /**
     * The five base methods that throw null raise NullPointerException. Api17Provider,
     * Api19Provider and Api21Provider override all five, and every provider that initProvider
     * builds extends Api21Provider.
     */
    public List<String> getLocaleTags() {
        throw null;
    }

    public int getBitmapByteCount(Bitmap bitmap) {
        throw null;
    }

    public String getAutoTimeZone() {
        throw null;
    }

    public String getWifiSleepPolicy() {
        throw null;
    }

    public String getAutoTime() {
        throw null;
    }

    public String getDeviceName() {
        return null;
    }

    /**
     * Picks the deepest subclass the SDK supports. SDK 27 and up get Api27Provider, 26, 25, 24 and
     * 23 get their own classes, and anything lower, for example 22, gets Api21Provider. Each call
     * builds a new provider, reruns the identifier chain and replaces the static field, and this
     * must happen before DeviceInfo.getDeviceFingerprint.
     */
    public static void initProvider(Context context) {
        if (Build.VERSION.SDK_INT >= 27) {
            provider = new Api27Provider(context);
        } else if (Build.VERSION.SDK_INT >= 26) {
            provider = new Api26Provider(context);
        } else if (Build.VERSION.SDK_INT >= 25) {
            provider = new Api25Provider(context);
        } else if (Build.VERSION.SDK_INT >= 24) {
            provider = new Api24Provider(context);
        } else if (Build.VERSION.SDK_INT >= 23) {
            provider = new Api23Provider(context);
        } else {
            provider = new Api21Provider(context);
        }
    }

    /**
     * Reads three values from Settings.Global. Each returns the stored string, or null when the
     * setting is unset.
     */
    @TargetApi(17)
    public static class Api17Provider extends DeviceContext {

        public Api17Provider(Context context) {
            super(context);
        }

        @Override
        public String getAutoTime() {
            return Settings.Global.getString(context.getContentResolver(), Settings.Global.AUTO_TIME);
        }

        @Override
        public String getAutoTimeZone() {
            return Settings.Global.getString(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
        }

        @Override
        public String getWifiSleepPolicy() {
            return Settings.Global.getString(context.getContentResolver(), Settings.Global.WIFI_SLEEP_POLICY);
        }
    }

    /**
     * Supplies the byte count used for wallpaper hashing. A non-positive allocation count becomes
     * 0, which getWallpaperHash treats as no hash.
     */
    @TargetApi(19)
    public static class Api19Provider extends Api17Provider {

        public Api19Provider(Context context) {
            super(context);
        }

        @Override
        public int getBitmapByteCount(Bitmap bitmap) {
            int byteCount = bitmap.getAllocationByteCount();
            if (byteCount <= 0) {
                byteCount = 0;
            }

            return byteCount;
        }
    }

    /**
     * Reports only the default locale, so English in the United States gives ["en-US"].
     */
    @TargetApi(21)
    public static class Api21Provider extends Api19Provider {

        public Api21Provider(Context context) {
            super(context);
        }

        @Override
        public List<String> getLocaleTags() {
            return Arrays.asList(Locale.getDefault().toLanguageTag());
        }
    }

    /**
     * From this level on, ringtone titles are read and both MAC readers return null, which also
     * removes those steps from the constructor's identifier chain.
     */
    @TargetApi(23)
    public static class Api23Provider extends Api21Provider {

        public Api23Provider(Context context) {
            super(context);
        }

        @Override
        public String getRingtoneTitle(int titleId) {
            String title = null;

            try {
                // The argument is a RingtoneManager type such as TYPE_ALARM. A null URI means no
                // default is set and gives null without looking up a ringtone.
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, titleId);
                if (uri != null) {
                    Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
                    if (ringtone != null) {
                        title = ringtone.getTitle(context);
                    }
                }
            } catch (Throwable t) {
                title = null;
            }

            return title;
        }

        @Override
        public String getWifiMacAddress() {
            return null;
        }

        @Override
        public String getBluetoothAddress() {
            return null;
        }
    }

    /**
     * Uses the data network type in place of getNetworkType and lists every user locale.
     */
    @TargetApi(24)
    public static class Api24Provider extends Api23Provider {

        public Api24Provider(Context context) {
            super(context);
        }

        @Override
        public int getNetworkType() {
            TelephonyManager manager = getTelephonyManager();
            int type = TelephonyManager.NETWORK_TYPE_UNKNOWN;

            if (manager != null && hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                type = manager.getDataNetworkType();
            }

            return type;
        }

        @Override
        public List<String> getLocaleTags() {
            LocaleList localeList = LocaleList.getDefault();
            List<String> tagList = new ArrayList<>(localeList.size());

            // Keeps the user's preference order, so ["ja-JP","en-US"] and ["en-US","ja-JP"]
            // produce different fingerprints.
            for (int i = 0; i < localeList.size(); i++) {
                tagList.add(localeList.get(i).toLanguageTag());
            }

            return tagList;
        }
    }

    /**
     * Adds the device name from Settings.Global, or null when unset.
     */
    @TargetApi(25)
    public static class Api25Provider extends Api24Provider {

        public Api25Provider(Context context) {
            super(context);
        }

        @Override
        public String getDeviceName() {
            return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        }
    }

    /**
     * Reads the IMEI and the serial through permission-guarded calls. Without READ_PHONE_STATE,
     * Build.getSerial is never called; getSerial returns null and the chain moves on.
     */
    @TargetApi(26)
    public static class Api26Provider extends Api25Provider {

        public Api26Provider(Context context) {
            super(context);
        }

        @Override
        public String getDeviceId() {
            String id = null;
            TelephonyManager manager = getTelephonyManager();
            if (manager != null && hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                id = manager.getImei();
                if (TextUtils.isEmpty(id)) {
                    id = null;
                }
            }

            return id;
        }

        @Override
        public String getSerial() {
            String result = null;
            if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                String serial = Build.getSerial();
                if (serial != null && !invalidSerialPattern.matcher(serial).matches()) {
                    result = serial;
                }
            }
            return result;
        }
    }

    /**
     * Drops the wallpaper reading, so every fingerprint on API 27 and up carries null in the
     * wallpaper slot.
     */
    @TargetApi(27)
    public static class Api27Provider extends Api26Provider {
        public Api27Provider(Context context) {
            super(context);
        }

        @Override
        public String getWallpaperHash() {
            return null;
        }
    }
}
