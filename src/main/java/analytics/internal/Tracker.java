package analytics.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.ui.dimens.util.BannerLoaderFactory;

/**
 * Tracker is a client library for the RAT analytics system. Events are built as
 * {@code Map<String, Object>}s, serialized to JSON and handed to an EventSink.
 * <p/>
 * Until the {@code rp} cookie has been fetched from the endpoint, serialized events are kept in
 * a pending collection and sent once the cookie is available.
 */
public final class Tracker implements EventHandler {

	/**
	 * An internal static singleton instance. Initialized from
	 * {@link #getInstance(Context, TrackerConfig)}.
	 */
	public static Tracker instance;
	public static final Logger logger = new Logger();
	/**
	 * While set, events are queued in {@link #pendingEvents} instead of being sent, because the
	 * {@code rp} cookie has not been fetched yet
	 */
	public final AtomicBoolean ready;
	public final EventSink eventSink;
	public final ClientInfo clientInfo;
	public final DeviceInfo deviceInfo;
	public final Gson jsonSerializer;
	/**
	 * A collection of the serialized events that should be dispatched to the event sink
	 * when the Tracker is ready
	 */
	public final Collection<String> pendingEvents;
	public final long accountId;
	public final long appId;
	public final RequestQueue requestQueue;
	public final RetryPolicy retryPolicy;
	public boolean sendCka;
	public String endpoint;
	public String previousPage;

	/**
	 * Instances are usually acquired using {@link #getInstance(Context, TrackerConfig)}.
	 */
	public Tracker(Context context, final RequestQueue requestQueue, TrackerConfig trackerConfig) throws IOException {
		String analyticsEndpoint = trackerConfig.url;
		DatabaseEventStore eventStore = new DatabaseEventStore(context, "database_analytics");
		// Events are persisted in the "database_analytics" store and handed to a dispatcher with a
		// fixed pool of 10 threads. An IOException from here leaves the constructor, and
		// getInstance rethrows it.
		final EventDispatcher eventSink = new EventDispatcher(analyticsEndpoint, eventStore, Executors.newFixedThreadPool(10), requestQueue);
		final DeviceInfo deviceInfo = new DeviceInfo(context);
		// ltm is always written in GMT with a fixed pattern and US locale, so device settings
		// don't change it. A local 14:05:09 at UTC+2 is sent as 12:05:09.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		String analyticsSdkValue,
			analyticsVersions = BannerLoaderFactory.getModuleInfo(context, "sdk");
		if (analyticsVersions != null) {
			analyticsSdkValue = "sdk/" + analyticsVersions;
		} else {
			// otherwise list every module that has a version in the metadata
			StringBuilder sb = new StringBuilder();
			for (String artifactId : Modules.MODULES) {
				String artifactVersion = BannerLoaderFactory.getModuleInfo(context, artifactId);
				if (artifactVersion != null) {
					// The separator goes only between entries, giving e.g. "a/1.0; b/2.1".
					if (sb.length() > 0) {
						sb.append("; ");
						}
					sb.append(artifactId).append('/').append(artifactVersion);
					}
				}
			analyticsSdkValue = sb.toString();
			}
		String appInfo = BannerLoaderFactory.getAppInfo();
		String packageName = context.getPackageName();
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// the guid is persisted in a private file so it stays the same across launches
		String guidFileName = context.getPackageName() + "_rat_sdk_guid";
		Charset charset = Charset.forName("utf-8");
		String guid;
		try {
			// 36 bytes is the length of a UUID string. A missing file throws, and readFile also
			// throws on an empty file, so both cases fall through to a new guid.
			byte[] guidBytes = IoUtils.readFile(context, guidFileName, 36);
			guid = new String(guidBytes, charset);
			}
		catch (IOException e) {
			guid = UUID.randomUUID().toString();
			// A failed write is only logged, so the next launch generates a different guid.
			IoUtils.writeFile(context, guidFileName, guid.getBytes(charset));
			}
		ClientInfo clientInfo = new ClientInfo(analyticsSdkValue, appInfo, packageName, androidId, guid, dateFormat);
		PersistentCookieManager cookieManager = new PersistentCookieManager(context);
		// The ArrayList is not thread-safe. Every read and write of it happens while holding its
		// own monitor.
		this.pendingEvents = new ArrayList<>(10);
		this.ready = new AtomicBoolean(false);
		this.sendCka = true;
		this.retryPolicy = new DefaultRetryPolicy(10000, 4, 2.0F);

		this.requestQueue = requestQueue;
		this.deviceInfo = deviceInfo;
		this.eventSink = eventSink;
		this.clientInfo = clientInfo;
		final GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(JSONObject.class, new JsonObjectSerializer());
		gsonBuilder.disableHtmlEscaping();
		this.jsonSerializer = gsonBuilder.create();
		endpoint = trackerConfig.url;
		appId = trackerConfig.appId;
		this.accountId = trackerConfig.accountId;
		CookieHandler.setDefault(cookieManager);

		// getRpCookie resolves cookies for the endpoint field, which must already be assigned.
		if (getRpCookie() == null) {
			/**
			 * There was no cookie set: queue events and make a call to the cookie endpoint.
			 * The request's success listener can publish any pending events with the cookie.
			 */
			this.ready.set(true);
			CookieSession session = new CookieSession(this, this.eventSink);
			String cookieEndpoint = this.endpoint;
			CookieSuccessCallback responseListener = new CookieSuccessCallback(this, session);
			CookieErrorListener errorListener = CookieErrorListener.INSTANCE;
			Request<Void> cookieRequest = new CookieRequest(0, null, cookieEndpoint, responseListener, errorListener);
			cookieRequest.setRetryPolicy(this.retryPolicy);
			this.requestQueue.add(cookieRequest);
			} else {
			/**
			 * A cookie is already stored, so events will be dispatched; clear any existing
			 * backoff of the dispatcher
			 */
			((EventDispatcher) this.eventSink).setBackoff(ClampedSeconds.ZERO);
			}
		}

	/**
	 * Sends the pending events to the event sink once the {@code rp} cookie is available
	 * @param tracker the tracker instance containing the current cookie
	 * @param session the tracker and event sink the pending events belong to
	 */
	public static void retryWithCookie(Tracker tracker, CookieSession session) {
		HttpCookie rpCookie = tracker.getRpCookie();
		// Without the cookie nothing is sent, and pending events stay queued.
		if (session != null && rpCookie != null) {
			sendPending(session.cookieStore, session.config);
			}
		}

	/**
	 * Pulls the {@code rp} cookie from the cookie store if there is one available
	 * @return the HttpCookie value for {@code rp} if it exists, otherwise {@code null}
	 */
	public final HttpCookie getRpCookie() {
		CookieHandler cookieHandler = CookieHandler.getDefault();
		if (cookieHandler instanceof CookieManager) {
			CookieStore cookieStore = ((CookieManager) cookieHandler).getCookieStore();
			// This takes the first cookie named "rp" in any letter case among those stored for the
			// endpoint URI.
			List<HttpCookie> cookies = cookieStore.get(URI.create(endpoint));
			for (HttpCookie httpCookie : cookies) {
				if (httpCookie.getName().equalsIgnoreCase("rp")) {
					return httpCookie;
					}
				}
			}
		return null;
		}

	/**
	 * Returns an instance to the singleton instance of Tracker. Always initializes or creates a
	 * new instance of the Tracker.
	 * @param applicationContext the context often obtained from {@link
	 * Context#getApplicationContext()}.
	 * @param trackerConfig the configuration object that contains the analytics url to update
	 * and the 2 application and account IDs that must be included in every request
	 * @return Tracker singleton
	 * @throws IOException if there is problem creating the database that stores the analytics
	 * events
	 */
	public static Tracker getInstance(Context applicationContext, TrackerConfig trackerConfig) {
		try {
			RequestQueue requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4);
			requestQueue.start();
			// Every call builds a new Tracker and replaces the static instance.
			instance = new Tracker(applicationContext, requestQueue, trackerConfig);
			// This throws IllegalStateException when either configured ID is zero or negative.
			instance.checkIds();
			return instance;
			}
		catch (Throwable e) {
			// Checked exceptions such as the constructor's IOException leave undeclared, so this
			// return is never reached with an exception.
			throw sneakyThrow(e);
			}
		}

	/**
	 * Rethrows the given throwable unchanged without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown unchanged, with
		// no ClassCastException.
		throw (T) thrown;
		}

	public static void sendPending(Tracker tracker, EventSink eventDispatcher) {
		// handle() checks the flag and adds to the collection under this same lock. Clearing the
		// flag, draining and emptying therefore happen as one step, and no event lands in the
		// collection after the drain.
		synchronized (tracker.pendingEvents) {
			tracker.ready.set(false);
			EventDispatcher dispatcher = (EventDispatcher) eventDispatcher;
			dispatcher.setBackoff(ClampedSeconds.ZERO);
			try {
				for (String pendingEventJson : tracker.pendingEvents) {
					dispatcher.enqueue(pendingEventJson);
					}
				}
			catch (Exception e) {
				// A failure stops the loop, and the events not yet enqueued are lost. The logged
				// count is the whole collection, not only the lost part.
				logger.log(Log.WARN,
					e,
					"\uD83D\uDCA5 %d pending events were dropped from processing. This should not happen, please report it to the analytics SDK team https://developers.sdk.example/hc/en-us/requests/new?ticket_form_id=399907",
					Integer.valueOf(tracker.pendingEvents.size()));
				}
			// The collection is emptied even when enqueueing failed partway.
			tracker.pendingEvents.clear();
			}
		}

	/**
	 * Builds the analytics payload for an event and sends it, or queues it while the cookie is
	 * being fetched.
	 * @param event An active event name
	 * @param eventParams the current state used to fill in the payload
	 * @return {@code false} if the event name is not handled
	 *
	 * @throws IllegalStateException if the account or application ID is missing
	 */
	@Override
	public boolean handle(Event event, EventParams eventParams) {
		checkIds();
		Map<String, Object> analyticsEvent = new HashMap<>();
		Date currentDate = new Date();
		// etype defaults to the raw event name, and the cases below override it where needed.
		analyticsEvent.put("etype", event.name);
		switch (event.name) {
			case "_rem_visit":
				analyticsEvent.put("etype", "pv");
				String pageName = (String) event.data.get("page_id");
				Activity activity = eventParams.activity;
				if (pageName == null && activity != null) {
					// Without a page_id, the visit is named after the Activity class.
					pageName = activity.getClass().getName();
					}
				analyticsEvent.put("pgn", pageName);

				if (previousPage != null) {
					analyticsEvent.put("ref", previousPage);
					}
				// Each visit becomes the ref of the next visit.
				previousPage = pageName;

				Map<String, Object> visitCp = new HashMap<>();
				visitCp.put("ref_type", eventParams.pageName);
				analyticsEvent.put("cp", visitCp);
				break;
			case "_rem_end_session":
			case "_rem_init_launch":
				break;

			case "_rem_install":
				Map<String, Object> installCp = new HashMap<>();
				installCp.put("sdk_info", clientInfo.sdkInfo);
				installCp.put("app_info", clientInfo.appInfo);
				analyticsEvent.put("cp", installCp);
				break;
			case "_rem_discover_discoverpage_visit":
			case "_rem_discover_discoverpreview_visit":
				break;

			case "_rem_discover_discoverpage_tap":
			case "_rem_discover_discoverpreview_tap":
				if (event.data.containsKey("prApp")) {
					Map<String, Object> cpData = new HashMap<>();
					cpData.put("prApp", event.data.get("prApp"));
					analyticsEvent.put("cp", cpData);
					}
				break;

			case "_rem_discover_discoverpage_redirect":
			case "_rem_discover_discoverpreview_redirect":
				// Unlike the tap events, redirects always carry cp, even when it is empty.
				Map<String, Object> cpData = new HashMap<>();
				if (event.data.containsKey("prApp")) {
					cpData.put("prApp", event.data.get("prApp"));
					}
				if (event.data.containsKey("prStoreUrl")) {
					cpData.put("prStoreUrl", event.data.get("prStoreUrl"));
					}
				analyticsEvent.put("cp", cpData);
				break;

			case "_rem_discover_discoverpreview_showmore":
				break;

			case "_rem_login":
				if (eventParams.loginMethod != null) {
					Map<String, Object> loginCp = new HashMap<>();
					loginCp.put("login_method", eventParams.loginMethod.toString());
					analyticsEvent.put("cp", loginCp);
					}
				break;
			case "_rem_logout":
				if (eventParams.scope != null) {
					Map<String, Object> logoutCp = new HashMap<>();
					logoutCp.put("logout_method", eventParams.scope.toString());
					analyticsEvent.put("cp", logoutCp);
					}
				break;
			case "_rem_update":
				Map<String, Object> updateCp = new HashMap<>();
				updateCp.put("previous_version", eventParams.appName);
				updateCp.put("launches_since_last_upgrade", eventParams.retryCount);
				updateCp.put("days_since_last_upgrade", IoUtils.daysBetween(eventParams.expiresAt, currentDate));
				analyticsEvent.put("cp", updateCp);
				break;
			case "_rem_launch":
				Map<String, Object> launchCp = new HashMap<>();
				launchCp.put("days_since_first_use", IoUtils.daysBetween(eventParams.endDate, currentDate));
				launchCp.put("days_since_last_use", IoUtils.daysBetween(eventParams.lastActive, currentDate));
				analyticsEvent.put("cp", launchCp);
				break;
			case "_rem_push_notify":
				if (event.data.containsKey("tracking_id")) {
					Map<String, Object> pushCp = new HashMap<>();
					pushCp.put("push_notify_value", event.data.get("tracking_id"));
					analyticsEvent.put("cp", pushCp);
					}
				break;

			default:
				// event names with the "rat." prefix use the rest of the name as etype and
				// put their data at the top level
				if (event.name.startsWith("rat.")) {
					// putAll runs afterwards, so a key in event.data, including etype, overrides
					// what is set here.
					analyticsEvent.remove("etype");
					analyticsEvent.put("etype", event.name.substring("rat.".length()));
					analyticsEvent.putAll(event.data);
					break;
					}
				// legacy SDK custom event names starting with underscore will be passed into cp
				if (event.name.charAt(0) == '_') {
					if (event.data.size() > 0) {
						analyticsEvent.put("cp", event.data);
						}
					break;
					}
				// Unrecognized names return false, and nothing is built or sent.
				return false;
			}

		// The common fields below are put after the switch, so they override same-named keys
		// copied from event.data.
		analyticsEvent.put("ltm", clientInfo.dateFormat.format(eventParams.startDate));
		analyticsEvent.put("cks", eventParams.provider);
		analyticsEvent.put("ckp", eventParams.label);
		analyticsEvent.put("app_ver", eventParams.appVersion);
		String id = eventParams.source;
		Map<String, Object> didData = new HashMap<>();
		didData.put("advertising_id", id);
		didData.put("android_id", clientInfo.androidId);
		didData.put("guid", clientInfo.guid);
		analyticsEvent.put("deviceid_list", didData);
		analyticsEvent.put("ua", clientInfo.packageName + "/" + eventParams.appVersion);

		if (eventParams.location != null) {
			Map<String, Object> locationData = new HashMap<>();
			locationData.put("long", eventParams.location.getLongitude());
			locationData.put("lat", eventParams.location.getLatitude());
			locationData.put("speed", eventParams.location.getSpeed());
			locationData.put("accu", eventParams.location.getAccuracy());
			locationData.put("altitude", eventParams.location.getAltitude());
			locationData.put("tms", eventParams.location.getTime());
			analyticsEvent.put("loc", locationData);
			}
		if (sendCka) {
			analyticsEvent.put("cka", eventParams.source);
			}

		// A userid supplied through event.data is kept.
		if (eventParams.name != null && analyticsEvent.get("userid") == null) {
			analyticsEvent.put("userid", eventParams.name);
			}

		// battery level in percent, or an empty value when it is unknown
		Context context = deviceInfo.context;
		IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
		NetworkInfo networkInfo = null;
		// A null receiver returns the last sticky BATTERY_CHANGED intent without registering
		// anything.
		Intent batteryStatus = context.registerReceiver(null, batteryFilter);
		double batteryLevel;
		int batteryScale;
		if (batteryStatus != null) {
			batteryLevel = batteryStatus.getIntExtra("level", -1);
			batteryScale = batteryStatus.getIntExtra("scale", -1);
			}
		else {
			batteryLevel = -1.0;
			batteryScale = -1;
			}
		double batteryPercent;
		if (batteryLevel >= 0.0 && batteryScale > 0) {
			// For example, level 45 with scale 50 gives 90.0, sent as the string "90.0".
			batteryPercent = batteryLevel * 100.0 / batteryScale;
			}
		else {
			batteryPercent = -1.0;
			}
		analyticsEvent.put("mbat", batteryPercent == -1.0 ? "" : Double.toString(batteryPercent));
		analyticsEvent.put("tzo", deviceInfo.getTimeZoneOffsetHours());

		WindowManager windowManager = (WindowManager) deviceInfo.context.getSystemService("window");
		Display display;
		if (windowManager != null) {
			display = windowManager.getDefaultDisplay();
			}
		else {
			display = null;
			}
		int height;
		int width;
		if (display != null) {
			width = display.getWidth();
			height = display.getHeight();
			}
		else {
			height = 0;
			width = 0;
			}
		analyticsEvent.put("res", Integer.toString(width) + "x" + Integer.toString(height));
		analyticsEvent.put("mos", deviceInfo.getOsVersion());

		// orientation: 1 = portrait, 2 = landscape, 0 = unknown
		WindowManager orientationWindowManager = (WindowManager) deviceInfo.context.getSystemService("window");
		Display orientationDisplay;
		if (orientationWindowManager != null) {
			orientationDisplay = orientationWindowManager.getDefaultDisplay();
			}
		else {
			orientationDisplay = null;
			}
		// A square display counts as landscape (2).
		analyticsEvent.put("mori", orientationDisplay != null ? orientationDisplay.getWidth() < orientationDisplay.getHeight() ? 1 : 2 : 0);

		TelephonyManager telephonyManager = (TelephonyManager) deviceInfo.context.getSystemService("phone");
		String networkOperatorName;
		if (telephonyManager != null) {
			networkOperatorName = telephonyManager.getNetworkOperatorName();
			}
		else {
			networkOperatorName = "";
			}
		analyticsEvent.put("mcn", networkOperatorName == null ? "" : networkOperatorName);
		analyticsEvent.put("dln", deviceInfo.context.getResources().getConfiguration().locale.toString());
		analyticsEvent.put("model", deviceInfo.getDeviceModel());
		analyticsEvent.put("powerstatus", deviceInfo.isCharging() ? 1 : 0);

		boolean online;
		if (deviceInfo.hasNetworkPermission) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
			NetworkInfo activeNetworkInfo;
			if (connectivityManager != null) {
				activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				}
			else {
				activeNetworkInfo = null;
				}
			// Without ACCESS_NETWORK_STATE permission, online is reported as false whatever the
			// real state is.
			online = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
			}
		else {
			online = false;
			}
		analyticsEvent.put("online", online);

		if (deviceInfo.hasNetworkPermission) {
			networkInfo = deviceInfo.connectivityManager.getActiveNetworkInfo();
			}
		else {
			deviceInfo.logger.log(Log.DEBUG, null, "Application does not have ACCESS_NETWORK_STATE Permission");
			}
		// network type: 1 = wifi, 2 = 2G mobile, 3 = 3G mobile, -1 = other or unknown
		int networkType;
		if (networkInfo != null) {
			// 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. The mobile subtypes are
			// TelephonyManager network types: GPRS, EDGE, CDMA and 1xRTT map to 2G, and UMTS, EVDO
			// and HSPA variants map to 3G. Other subtypes, such as LTE, map to -1.
			if (networkInfo.getType() == 1) {
				networkType = 1;
				}
			else if (networkInfo.getType() == 0) {
				switch (networkInfo.getSubtype()) {
					case 1:
					case 2:
					case 4:
					case 7:
						networkType = 2;
						break;
					case 3:
					case 5:
					case 6:
					case 8:
					case 9:
					case 10:
						networkType = 3;
						break;
					default:
						networkType = -1;
						break;
					}
				}
			else {
				networkType = -1;
				}
			}
		else {
			networkType = -1;
			}
		analyticsEvent.put("mnetw", networkType);
		// Milliseconds are truncated to seconds, e.g. 1700000000123 becomes 1700000000.
		analyticsEvent.put("ts1", event.timestamp / 1000L);
		analyticsEvent.put("app_name", clientInfo.packageName);
		analyticsEvent.put("ver", "6.1.0");
		// keep valid acc and aid values of the event, otherwise use the configured IDs
		if (!ensureIntegerValue(analyticsEvent, "acc")) {
			analyticsEvent.put("acc", accountId);
			}
		if (!ensureIntegerValue(analyticsEvent, "aid")) {
			analyticsEvent.put("aid", appId);
			}
		String eventJson = jsonSerializer.toJson(analyticsEvent);
		// The flag is checked under the same lock sendPending holds while draining, so each event
		// is either queued before the drain or sent directly.
		synchronized (pendingEvents) {
			if (ready.get()) {
				this.pendingEvents.add(eventJson);
				}
			else {
				((EventDispatcher) eventSink).enqueue(eventJson);
				}
			}
		return true;
		}

	/**
	 * Checks to make sure the tracker is able to persist events without an account and app ID
	 */
	public final void checkIds() {
		// IDs must be positive, and zero is rejected the same as a negative value.
		if (accountId <= 0) {
			throw new IllegalStateException(
				"Could not load RAT account ID \uD83D\uDE22\nSee https://documents.developers.sdk.example/android-sdk/analytics-latest/overview-summary.html#Setup");
			}

		if (appId <= 0) {
			throw new IllegalStateException(
				"Could not load RAT application ID \uD83D\uDE22\nSee https://documents.developers.sdk.example/android-sdk/analytics-latest/overview-summary.html#Setup");
			}
		}

	/**
	 * Make sure value associated with key is an integer or can be converted into an integer
	 * @param analyticsEvent The cached map of events to send
	 * @param key the key used to retrieve the associated value
	 */
	public static boolean ensureIntegerValue(Map<String, Object> analyticsEvent, String key) {
		// This returns true when the key holds an Integer or a Long, or a String that parses as an
		// int. For example, "42" becomes Integer 42.
		if (!analyticsEvent.containsKey(key)) {
			return false;
			}
		Object value = analyticsEvent.get(key);
		if (value instanceof Integer || value instanceof Long) {
			return true;
			}
		if (value instanceof String) {
			try {
				// Non-numeric strings such as "4.2", and values beyond int range such as
				// "3000000000", throw here and return false.
				analyticsEvent.put(key, Integer.valueOf((String) value));
				return true;
				}
			catch (NumberFormatException e) {
				logger.log(Log.WARN,
					null,
					"The key \"%s\" was set to an invalid value of \"%s\"."
						+ "It must be a value which can be converted to an integer.",
					key,
					value);
				return false;
				}
			}
		logger.log(Log.WARN,
			null,
			"The value for key \"%s\" is an invalid type. It must be an integer, long,"
				+ "or a String which can be converted to an integer.",
			key);
		return false;
		}

	public static class TrackerConfig {
		public final String url;
		public final int accountId, appId;


		public TrackerConfig(String endpointUrl, int accountId, int appId) {
			// A null or empty URL selects the PROD environment URL.
			url = TextUtils.isEmpty(endpointUrl) ? Environment.PROD.url : endpointUrl;
			this.accountId = accountId;
			this.appId = appId;
			}
		}
	}
