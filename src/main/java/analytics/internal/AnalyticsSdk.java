/*
 * Central analytics entry point used through the single INSTANCE. It adds session, device, launch
 * and login context to each Event and hands it to every registered EventHandler. The static block
 * builds handler factories from a classpath properties file. initialize wires the broadcast
 * receivers, SessionTracker and LocationTracker, then starts a new session. While the background
 * advertising-ID lookup runs, trackEvent queues events in pendingEvents, and the executor task
 * replays them in arrival order afterwards. initialize must precede trackEvent, because enrichment
 * dereferences appContext, sessionTracker and preferenceStore.
 */
package analytics.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.dimens.util.BannerLoaderFactory;

@SuppressLint("StaticFieldLeak") public final class AnalyticsSdk {
  public static final AnalyticsSdk INSTANCE = new AnalyticsSdk();

  /**
   * Filled once by the static block; initialize turns each factory into one EventHandler.
   */
  public static Collection<EventHandler.Factory> eventTrackerFactories;

  static {
    // Any of these leave factoryNames empty, so no handlers are ever created: a missing
    // analytics.properties, a missing factories entry, or an IOException.
    ClassLoader classLoader = AnalyticsSdk.class.getClassLoader();

    Collection<EventHandler.Factory> factories = new HashSet<>();
    String[] factoryNames = {};
    try {
      InputStream stream = classLoader.getResourceAsStream("analytics.properties");
      Properties properties = new Properties();
      if (stream != null) {
        properties.load(stream);
        stream.close();
      }
      String factoriesProperty = properties.getProperty("factories", "");
      if (!TextUtils.isEmpty(factoriesProperty)) {
        // split does not trim, so "a.B, c.D" yields " c.D", which fails to load and is skipped.
        factoryNames = factoriesProperty.split(",");
      }
    } catch (IOException ignored) {
    }
    for (String factoryName : factoryNames) {
      EventHandler.Factory factory = null;
      try {
        // Each class needs an accessible no-argument constructor. A class is dropped without
        // logging if it fails to load or instantiate, or if it is not an EventHandler.Factory.
        Object instance = classLoader.loadClass(factoryName).newInstance();
        if (instance instanceof EventHandler.Factory) {
          factory = (EventHandler.Factory) instance;
        }
      } catch (ClassNotFoundException | ClassCastException | IllegalAccessException | InstantiationException ignored) {
      }
      if (factory != null) {
        factories.add(factory);
      }
    }
    eventTrackerFactories = factories;
  }

  public Context appContext;
  public ExternalInfoStore preferenceStore;

  public SessionTracker sessionTracker;
  public LocationTracker identifierProvider;

  public final Logger logger = new Logger();
  /**
   * One worker thread runs the advertising-ID lookup and then the replay, so queued events are
   * processed on this thread rather than the caller's.
   */
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  public final List<EventHandler> eventTrackers = new ArrayList<>();

  public String advertisingId;
  public String sessionId = "";
  public Date sessionStartDate;
  /**
   * When false, trackEvent leaves the location null instead of querying the LocationTracker.
   */
  public boolean trackingEnabled = true;
  private ActionReceiver actionReceiver;
  private EventBroadcastReceiver eventReceiver;

  public void initialize(Context context) {
    appContext = context.getApplicationContext();

    // Created once per process; later calls reuse it whatever context they pass.
    if (ExternalInfoStore.instance == null) {
      ExternalInfoStore.instance = new ExternalInfoStore(context);
    }
    preferenceStore = ExternalInfoStore.instance;

    // A second initialize replaces the receivers of the first, so no broadcast is handled twice.
    if (actionReceiver != null) {
      LocalBroadcastManager.getInstance(appContext).unregisterReceiver(actionReceiver);
      LocalBroadcastManager.getInstance(appContext).unregisterReceiver(eventReceiver);
    }
    actionReceiver = new ActionReceiver(preferenceStore);
    IntentFilter actionFilter = new IntentFilter();
    actionFilter.addAction("com.valvilio.esd.sdk.events.user.login");
    actionFilter.addAction("com.valvilio.esd.sdk.events.user.easyid");
    actionFilter.addAction("com.valvilio.esd.sdk.events.user.logout");
    actionFilter.addAction("com.valvilio.esd.sdk.events.push.notify");
    actionFilter.addAction("com.valvilio.esd.sdk.events.discover.visitpreview");
    actionFilter.addAction("com.valvilio.esd.sdk.events.discover.redirectpreview");
    actionFilter.addAction("com.valvilio.esd.sdk.events.discover.showmorepreview");
    actionFilter.addAction("com.valvilio.esd.sdk.events.discover.tappreview");
    actionFilter.addAction("com.valvilio.esd.sdk.events.discover.visitpage");
    actionFilter.addAction("com.valvilio.esd.sdk.events.discover.redirectpage");
    actionFilter.addAction("com.valvilio.esd.sdk.events.discover.tappage");
    LocalBroadcastManager.getInstance(appContext).registerReceiver(actionReceiver, actionFilter);

    // Constructing SessionTracker writes the stored launch counters, so each initialize counts as
    // one launch.
    sessionTracker = new SessionTracker(appContext);
    sessionTracker.registerCallbacks(appContext);

    eventReceiver = new EventBroadcastReceiver();
    IntentFilter eventFilter = new IntentFilter();
    eventFilter.addAction("jp.co.valvilio.sdtd.analytics.ExternalEvent");
    LocalBroadcastManager.getInstance(appContext).registerReceiver(eventReceiver, eventFilter);

    identifierProvider = new LocationTracker(appContext);

    // Each initialize starts a new session; every later event carries this ID and start date.
    sessionId = UUID.randomUUID().toString();
    sessionStartDate = new Date();

    // Set before the task is submitted, so events fired from here on are queued rather than sent
    // without an advertising ID, including those from the lifecycle callbacks.
    flushing.set(true);
    executor.submit(() -> {
      try {
        AdvertisingIdClient.Info deviceIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
        if (deviceIdInfo != null) {
          advertisingId = deviceIdInfo.getId();
        }
      } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException | IllegalStateException | NullPointerException e) {
        logger.log(3, e, "Retrieving Google advertising ID failed");
      } finally {
        // A concurrent trackEvent blocks on this monitor until replay ends, which keeps queued
        // events ahead of new ones. trackEvent re-enters the same monitor, which Java permits.
        synchronized (pendingEvents) {
        flushing.set(false);

        logger.log(3, null, "Processing %d Pending Events \ud83c\udf89!", pendingEvents.size());
        try {
          for (Event event : pendingEvents) {
            // flushing is already false, so each replayed event is processed directly instead of
            // being queued again.
            trackEvent(event);
          }
        } catch (Exception e) {
          logger.log(5, e, "\ud83d\udca5 %d pending events were dropped from processing. This should not happen, please report it to the analytics SDK team https://developers.example/hc/en-us/requests/new?ticket_form_id=399907", pendingEvents.size());
        }

        // Runs whether or not replay completed; after an exception, the rest of the queue is
        // discarded, matching the count logged above.
        pendingEvents.clear();
        }
      }
    });

    // Handlers are built only on the first initialize, so a repeated call keeps the existing set.
    if (eventTrackers.isEmpty()) {
    for (EventHandler.Factory factory : eventTrackerFactories) {
      EventHandler tracker = factory.create(appContext);
      for (EventHandler service : eventTrackers) {
        // Two factories producing the same handler class abort initialization.
        if (tracker.getClass().equals(service.getClass())) {
          throw new IllegalArgumentException("Tracker is already added.");
        }
      }
      eventTrackers.add(tracker);
    }
    }
  }

  public final Collection<Event> pendingEvents = new ArrayList<>(10);
  public final AtomicBoolean flushing = new AtomicBoolean(false);

  /**
   * If the advertising-ID lookup is still pending, the event is only queued. Otherwise EventParams
   * is built from the current state and offered to every handler.
   */
  public void trackEvent(Event event) {
    synchronized (pendingEvents) {
      if (flushing.get()) {
        pendingEvents.add(event);
        return;
      }
    }

    EventParams eventParams = new EventParams();
    eventParams.label = Constants.Defaults.Label.VALUE;
    eventParams.startDate = sessionStartDate;
    eventParams.provider = sessionId;
    String versionName = "";
    try {
      // Looked up on every event; if the lookup fails, the version stays an empty string.
      versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      logger.log(5, e, "Failed to lookup app version");
    }
    eventParams.appVersion = versionName;
    // Stays null when the advertising-ID lookup failed.
    eventParams.source = advertisingId;
    eventParams.location = trackingEnabled ? identifierProvider.getLocation().getLocation() : null;

    // These are the values stored before this launch was counted, plus the most recently started
    // or resumed activity.
    SessionTracker.LaunchInfo launchInfo = sessionTracker.launchInfo;
    eventParams.appName = launchInfo.versionName;
    eventParams.retryCount = launchInfo.launchCount;
    eventParams.endDate = launchInfo.initialLaunchDate;
    eventParams.lastActive = launchInfo.lastLaunchDate;
    eventParams.expiresAt = launchInfo.lastUpdateDate;
    eventParams.activity = launchInfo.currentActivity;

    preferenceStore.prefs.getBoolean("isLoggedIn", false);
    eventParams.name = preferenceStore.prefs.getString("userId", null);
    eventParams.loginMethod = EventParams.LoginMethod.fromString(preferenceStore.prefs.getString("loginMethod", null));
    eventParams.scope = EventParams.Scope.fromString(preferenceStore.prefs.getString("logoutMethod", null));

    if (preferenceStore.getPushNotification() != null) {
      eventParams.pageName = "push";
    } else {
      boolean external = false;
      if (eventParams.activity != null) {
        Intent intent = eventParams.activity.getIntent();
        String launchClassName = sessionTracker.launchActivityClassName;
        if (intent != null) {
          String className = BannerLoaderFactory.getClassName(intent);
          // Example: with launcher com.app.Main and a current ACTION_MAIN intent for
          // com.app.Shortcut, the result is external. A blank class name, the launcher class
          // itself, any other action, or no current activity all give internal.
          external = !TextUtils.isEmpty(className) && !launchClassName.equals(className) && Intent.ACTION_MAIN.equals(intent.getAction());
        }
      }
      eventParams.pageName = external ? "external" : "internal";
    }

    logger.log(3, null, "\u2699\ufe0f Processing event %s", event.name);
    boolean processed = false;
    for (EventHandler eventTracker : eventTrackers) {
      // |= does not short-circuit, so every handler sees the event even after one reports it
      // handled.
      processed |= eventTracker.handle(event, eventParams);
    }

    if (!processed) {
      logger.log(3, null, "No tracker processed event: %s", event.name);
    }
  }
}
