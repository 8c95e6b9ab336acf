/*
 * Derives launch history from a private SharedPreferences file and turns activity lifecycle
 * changes into events sent through AnalyticsSdk.INSTANCE. The constructor copies the previously
 * stored values into launchInfo, then records this launch. Once registered, SessionCallbacks uses
 * the initialLaunch and appUpdated flags to report install, update, launch, visit and session-end
 * events, clearing each flag after its first report. It also keeps launchInfo.currentActivity on
 * the visible activity.
 */
package analytics.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.Date;
import java.util.Map;

public final class SessionTracker {
  public final Logger logger = new Logger();

  /**
   * Class name of the package's launcher activity, or empty when none resolves.
   */
  public final String launchActivityClassName;
  public final LaunchInfo launchInfo;
  public final SessionCallbacks lifecycleCallbacks = new SessionCallbacks();
  public boolean inForeground;
  public boolean initialLaunch;
  public boolean appUpdated;
  public boolean visitTrackingEnabled = true;

  public SessionTracker(Context context) {
    SharedPreferences launchInfoPreferences =
        context.getSharedPreferences("com.valvilio.esd.sdk.analytics.launchInformation", Context.MODE_PRIVATE);
    // One timestamp is used both as the default for missing dates and as the value written back,
    // so equality with it detects a first launch.
    Date now = new Date();

    String versionName = null;
    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      logger.log(5, e, "Failed to load current app version");
    }
    String launchClassName = "";
    String packageName = context.getPackageName();
    if (packageName != null) {
      Intent packageIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
      if (packageIntent != null) {
        ComponentName componentName = packageIntent.getComponent();
        if (componentName != null) {
          launchClassName = componentName.getClassName();
        }
      }
    }
    launchActivityClassName = launchClassName;

    Date initialLaunchDate = readLaunchDate(launchInfoPreferences, "initialLaunchDate", now);
    Date lastUpdateDate = readLaunchDate(launchInfoPreferences, "lastUpdateDate", now);
    Date lastLaunchDate = readLaunchDate(launchInfoPreferences, "lastLaunchDate", now);
    int lastVersionLaunches = launchInfoPreferences.getInt("lastVersionLaunches", 0);
    String lastVersion = launchInfoPreferences.getString("lastVersion", null);
    SharedPreferences.Editor editor = launchInfoPreferences.edit();

    // Adopting the current version when none is stored means a first launch is never also treated
    // as an update.
    if (lastVersion == null) {
      lastVersion = versionName;
      editor.putString("lastVersion", versionName);
    }
    // launchCount counts earlier launches of the stored version, and lastLaunchDate is the
    // previous launch.
    launchInfo = new LaunchInfo(lastVersion, lastVersionLaunches, initialLaunchDate, lastLaunchDate, lastUpdateDate);
    initialLaunch = initialLaunchDate.equals(now);
    if (initialLaunch) {
      editor.putLong("initialLaunchDate", now.getTime());
    }

    // Example: stored 1.0 and running 1.1 sets appUpdated, resets the count to 1 and stamps
    // lastUpdateDate. Stored and running both 1.1 with count 4 stores 5.
    appUpdated = lastVersion != null && !lastVersion.equals(versionName);
    if (appUpdated) {
      editor.putString("lastVersion", versionName).putLong("lastUpdateDate", now.getTime()).putInt("lastVersionLaunches", 1);
    } else {
      editor.putInt("lastVersionLaunches", lastVersionLaunches + 1);
    }

    editor.putLong("lastLaunchDate", now.getTime());
    editor.apply();

    ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  public void registerCallbacks(Context context) {
    ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  public final void unregisterCallbacks(Context context) {
    ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  /**
   * -1 marks a missing key and yields the supplied default.
   */
  public final Date readLaunchDate(SharedPreferences launchInfoPreferences, final String key, Date initialDate) {
    long launchDate = launchInfoPreferences.getLong(key, -1L);
    if (launchDate == -1) {
      return initialDate;
    }
    return new Date(launchDate);
  }

  public static class LaunchInfo {
    public final String versionName;
    public final int launchCount;
    public final Date initialLaunchDate;
    public final Date lastLaunchDate;
    public final Date lastUpdateDate;
    public Activity currentActivity;

    public LaunchInfo(String versionName, int launchCount, Date initialLaunchDate, Date lastLaunchDate, Date lastUpdateDate) {
      this.versionName = versionName;
      this.launchCount = launchCount;
      this.initialLaunchDate = initialLaunchDate;
      this.lastLaunchDate = lastLaunchDate;
      this.lastUpdateDate = lastUpdateDate;
      currentActivity = null;
    }
  }

  /**
   * Counts lifecycle transitions since registration; started minus stopped tells whether any
   * activity is visible.
   */
  public class SessionCallbacks implements Application.ActivityLifecycleCallbacks {
    public int createdCount;
    public int startedCount;
    public int stoppedCount;
    public int destroyedCount;

    public SessionCallbacks() {}

    @Override public void onActivityCreated(Activity activity, Bundle bundle) {
      createdCount++;
    }

    @Override public void onActivityDestroyed(Activity activity) {
      destroyedCount++;
      // Once every created activity is destroyed, the callbacks remove themselves, so later
      // activities produce no events from this tracker.
      if (!(createdCount > destroyedCount)) {
        unregisterCallbacks(activity);
      }
    }

    @Override public void onActivityResumed(Activity activity) {
      launchInfo.currentActivity = activity;
    }

    @Override public void onActivityStarted(Activity activity) {
      startedCount++;
      launchInfo.currentActivity = activity;
      // Only the first start after the app was in the background counts as a launch; install and
      // update events precede it.
      if (!inForeground) {
        if (initialLaunch) {
          AnalyticsSdk.INSTANCE.trackEvent(new Event("_rem_init_launch", null));
          AnalyticsSdk.INSTANCE.trackEvent(new Event("_rem_install", null));
          initialLaunch = false;
        }
        if (appUpdated) {
          AnalyticsSdk.INSTANCE.trackEvent(new Event("_rem_update", null));
          AnalyticsSdk.INSTANCE.trackEvent(new Event("_rem_install", null));
          appUpdated = false;
        }
        AnalyticsSdk.INSTANCE.trackEvent(new Event("_rem_launch", null));
        inForeground = true;
      }
      // Every activity start is a visit, including starts within the same foreground session.
      if (visitTrackingEnabled) {
        AnalyticsSdk.INSTANCE.trackEvent(new Event("_rem_visit", null));
      }

      // Report a stored push notification payload once, then remove it
      AnalyticsSdk sdk = AnalyticsSdk.INSTANCE;
      String pushNotificationStr = sdk.preferenceStore.prefs.getString("push_notification", null);
      if (pushNotificationStr != null) {
        // The stored JSON object becomes the event's string-keyed data map.
        Map<String, Object> data = (Map<String, Object>) new Gson().fromJson(pushNotificationStr, new PushPayloadType(sdk).getType());
        sdk.trackEvent(new Event("_rem_push_notify", data));
        ExternalInfoStore.PrefsEditor prefsEditor = sdk.preferenceStore.edit();
        prefsEditor.editor.remove("push_notification");
        prefsEditor.editor.apply();
      }
    }

    @Override public void onActivityPaused(Activity activity) {
      // Do nothing
    }

    @Override public void onActivityStopped(Activity activity) {
      stoppedCount++;
      // Example: two starts and one stop keeps the app in the foreground; the second stop ends the
      // session.
      inForeground = startedCount > stoppedCount;
      if (!inForeground) {
        AnalyticsSdk.INSTANCE.trackEvent(new Event("_rem_end_session", null));
      }
      // Cleared only when the stopped activity is still current, so a newer activity's start or
      // resume is not undone.
      if (launchInfo.currentActivity == activity) {
        launchInfo.currentActivity = null;
      }
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      // Do nothing
    }
  }
}
