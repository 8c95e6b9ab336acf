/*
 * Picks one device identifier and stores only its MD5 hash. initialize chooses a variant by SDK
 * level and stores it in the static instance. The constructor tries readDeviceId, then the
 * subscriber ID, SIM serial, readSerial, readWifiMac, readBluetoothAddress and ANDROID_ID, and
 * keeps the first value that is not null. Each step returns null when a permission, service or
 * value is missing. The chain calls overridable methods, so Api23DeviceId skips the Wi-Fi and
 * Bluetooth steps and Api26DeviceId reads getImei and Build.getSerial instead. If every source
 * fails, deviceId holds a null hash.
 */
package analytics.internal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Tracks useful identifiers for the current Android OS installation.
 */
public class DeviceIdProvider {

	@SuppressLint("StaticFieldLeak")
	public static DeviceIdProvider instance;

	/**
	 * Matches serials that count as placeholders, ignoring case: empty, a run of zeros, unknown,
	 * invalid, or a prefix of 123456789ABCDEF with an optional leading zero. For example 0123456
	 * and UNKNOWN match, so readSerial treats them as absent.
	 */
	public static final Pattern invalidSerialPattern;

	public final Context context;
	public final HashedId deviceId;

	static {

		invalidSerialPattern = Pattern.compile(
			"^(?:0?(?:1(?:2(?:3(?:4(?:5(?:6(?:7(?:8(?:9(?:A(?:B(?:C(?:D(?:E(?:F)?)?)?)?)?)?)?)?)?)?)?)?)?)?)?|0+|unknown|invalid)?$",
			Pattern.CASE_INSENSITIVE);
		}

	public DeviceIdProvider(Context context) {
		this.context = context;
		// use the first identifier that is available, then hash it
		String id = readDeviceId();
		if (id == null) {
			TelephonyManager telMan;
			// The condition assigns the subscriber ID to id and the empty branch keeps it. The
			// else resets id to null, so a missing service, a denied permission or an empty string
			// falls through to the next source.
			if ((telMan = this.getTelephonyManager()) != null &&
				hasPermission(Manifest.permission.READ_PHONE_STATE) &&
				!TextUtils.isEmpty(id = telMan.getSubscriberId())) {
				}
			else
				{
				id = null;
				}
			if (id == null) {
				// Same keep-or-reset pattern as above, applied to the SIM serial number.
				if ((telMan = this.getTelephonyManager()) != null &&
					hasPermission(Manifest.permission.READ_PHONE_STATE) &&
					!TextUtils.isEmpty(id = telMan.getSimSerialNumber())) {
					}
				else
					{
					id = null;
					}
				if (id == null) {
					if ((id = readSerial()) == null) {
						if ((id = readWifiMac()) == null) {
							if ((id = readBluetoothAddress()) == null) {
								// ANDROID_ID is the last source tried. An empty result is reset to
								// null so that HashedId produces a null hash.
								if (TextUtils.isEmpty(id = Settings.Secure.getString(
									this.context.getContentResolver(),
									Settings.Secure.ANDROID_ID))) {
									id = null;
									}
								}
							}
						}
					}
				}
			}
		this.deviceId = new HashedId(id);
		}

	/**
	 * Checks the newest level first, so a device on SDK 28 gets Api26DeviceId and one on SDK 24
	 * gets Api23DeviceId. Callers must run this before reading instance.
	 */
	public static void initialize(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			instance = new Api26DeviceId(context);
			}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			instance = new Api23DeviceId(context);
			}
		else {
			instance = new DeviceIdProvider(context);
			}
		}

	public String readDeviceId() {
		final TelephonyManager telephonyManager;
		if (((telephonyManager = getTelephonyManager()) != null) &&
			hasPermission(Manifest.permission.READ_PHONE_STATE)) {

			@SuppressLint("MissingPermission")
			final String deviceId = telephonyManager.getDeviceId();
			return !TextUtils.isEmpty(deviceId) ? deviceId : null;
			}
		else
			{
			return null;
			}
		}

	public String readSerial() {
		final String serial = Build.SERIAL;
		return (serial != null) && (!invalidSerialPattern.matcher(serial).matches()) ?
			serial :
			null;
		}

	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		}

	public String readWifiMac() {
		WifiInfo wifiInfo = null;
		WifiManager wifiManager;
		// Wi-Fi info is only read when ACCESS_WIFI_STATE is granted and the service exists.
		// Otherwise wifiInfo stays null and the method returns null.
		if (hasPermission(Manifest.permission.ACCESS_WIFI_STATE) &&
			(wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE)) !=
				null) {
			wifiInfo = wifiManager.getConnectionInfo();
			}
		String address;
		//noinspection VariableNotUsedInsideIf // False positive
		return ((wifiInfo != null) &&
			!TextUtils.isEmpty(address = wifiInfo.getMacAddress()) &&
			// skip placeholder addresses ending in zeros
			(!address.endsWith(":00:00:00:00:00"))) ?
			address :
			null;
		}

	public boolean hasPermission(String permissionName) {
		// Checks the permission against this app's own package name. Any result other than granted
		// counts as false.
		return this.context.getPackageManager().checkPermission(
			permissionName,
			this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		}

	public String readBluetoothAddress() {
		final String address;
		BluetoothAdapter adapter;
		if (hasPermission(Manifest.permission.BLUETOOTH) &&
			(adapter = BluetoothAdapter.getDefaultAdapter()) != null) {
			// Rejects an empty address and any address ending in five zero octets, so a value like
			// 02:00:00:00:00:00 counts as absent.
			return !(TextUtils.isEmpty(address = adapter.getAddress()) ||
				address.endsWith(":00:00:00:00:00")) ?
				address :
				null;
			}
		else
			{
			return null;
			}
		}

	public static class HashedId {
		public final String hash;

		public HashedId(String input) {
			String result;
			if (input != null) {
				try {
					// Signum 1 makes the 16-byte digest a non-negative number. %032x restores the
					// leading zeros that BigInteger drops, so a digest starting with byte 0x0f
					// still yields 32 hex digits starting with 0f.
					result = String.format(
						"%032x",
						new BigInteger(1,
							MessageDigest.getInstance("MD5").digest(input.getBytes(Charset.forName
								("UTF-8")))));
					}
				catch (NoSuchAlgorithmException convert) {
					// If MD5 is unavailable the hash is null, the same as for null input.
					result = null;
					}
				}
			else
				{
				result = null;
				}
			this.hash = result;
			}
		}

	@TargetApi(Build.VERSION_CODES.M)
	public static class Api23DeviceId extends DeviceIdProvider {
		public Api23DeviceId(Context context) {
			super(context);
			}

		@Override
		public String readBluetoothAddress() {
			return null;
			}

		@Override
		public String readWifiMac() {
			return null;
			}
		}

	@TargetApi(Build.VERSION_CODES.O)
	public static class Api26DeviceId extends Api23DeviceId {
		public Api26DeviceId(Context context) {
			super(context);
			}

		@Override
		public String readDeviceId() {
			final TelephonyManager telephonyManager;
			if (((telephonyManager = getTelephonyManager()) != null) &&
				hasPermission(Manifest.permission.READ_PHONE_STATE)) {

				@SuppressLint("MissingPermission")
				final String imei = telephonyManager.getImei();
				return !TextUtils.isEmpty(imei) ? imei : null;
				}
			else
				{
				return null;
				}
			}

		@Override
		@SuppressLint("HardwareIds")
		public String readSerial() {
			// Build.getSerial is only called when READ_PHONE_STATE is granted. Otherwise this step
			// returns null, and placeholder serials are rejected as in the base class.
			if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {

				@SuppressLint("MissingPermission")
				final String serial = Build.getSerial();
				return (serial == null) || invalidSerialPattern.matcher(serial).matches() ? null :
					serial;
				}
			else
				{
				return null;
				}
			}
		}
	}
