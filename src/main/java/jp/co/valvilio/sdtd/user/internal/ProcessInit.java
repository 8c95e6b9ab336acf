/*
 * Runs library start-up inside a ContentProvider's onCreate and reports credential-related
 * capabilities whenever the app gains its first started activity. onCreate registers this object
 * for activity lifecycle callbacks and moves tokens from an old SQLite file into the token store
 * when that store is empty. It then deletes the file, stores a SharedPreferences handle in a
 * static holder, queues one remote text fetch and sends an init event. The provider's query,
 * insert, update, delete and getType return null or zero. activityCount is shared between
 * onActivityStarted and onActivityStopped.
 */
package jp.co.valvilio.sdtd.user.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import app.store.ErrorListener;
import app.store.Logger;
import app.store.PolicyUtils;
import app.store.PrefsHolder;
import app.store.VersionListener;
import app.ui.dimens.events.BannerLoaderFactory;
import app.user.tokens.TokenCache;
import app.user.tokens.TokenData;
import app.user.tokens.TokenStore;

import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.util.HashMap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

public class ProcessInit extends ContentProvider implements Application.ActivityLifecycleCallbacks {
   /**
    * Number of started activities not yet stopped, changed by onActivityStarted and
    * onActivityStopped.
    */
   public int activityCount;

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
   }

   @Override
   public String getType(Uri uri) {
      return null;
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      return null;
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
   }

   @Override
   public void onActivityPaused(Activity activity) {
   }

   @Override
   public void onActivityResumed(Activity activity) {
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   /**
    * The report is sent only on the step from 0 to 1. Starting A sends it and starting B (count 2)
    * does not; stopping both returns the count to 0, and starting A again sends it once more.
    */
   @Override
   public void onActivityStarted(Activity activity) {
      ++this.activityCount;
      if (this.activityCount == 1) {
         ApplicationInfo info = PolicyUtils.getApplicationInfo(activity, 128);
         Bundle metaData;
         // Missing application info or metadata becomes an empty Bundle, so the lookup below needs
         // no null check.
         if (info == null || info.metaData == null) {
            metaData = new Bundle();
         } else {
            metaData = info.metaData;
         }

         String smartLock;
         // Play services status 0 (available) records site-associated when an asset_statements
         // metadata entry exists, else standalone. Status 2 records outdated, and every other
         // status leaves the key out.
         switch(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)) {
         case 0:
            if (metaData.get("asset_statements") != null) {
               smartLock = "site-associated";
            } else {
               smartLock = "standalone";
            }
            break;
         case 1:
         default:
            smartLock = null;
            break;
         case 2:
            smartLock = "outdated";
            break;
         }

         HashMap strategies = new HashMap();
         if (smartLock != null) {
            strategies.put("smart-lock", smartLock);
         }

         // Adds password-manager only when autofill reports enabled; the event is still sent with
         // an empty map if neither check adds anything.
         if (PolicyUtils.autofillChecker.isAutofillEnabled(activity)) {
            strategies.put("password-manager", true);
         }

         BannerLoaderFactory.sendEvent(activity, "_rem_credential_strategies", BannerLoaderFactory.mapOf("strategies", strategies));
      }

   }

   @Override
   public void onActivityStopped(Activity activity) {
      --this.activityCount;
   }

   @Override
   public boolean onCreate() {
      Context context = this.getContext();
      if (context != null) {
         Application application = (Application)context.getApplicationContext();
         application.registerActivityLifecycleCallbacks(this);
         File databasePath = application.getDatabasePath("user__tokencache");
         // Migration and deletion run only when the old database file exists, so once the file is
         // gone later launches skip this block.
         if (databasePath.exists()) {
            TokenStore tokenStore = BannerLoaderFactory.getTokenStore(application);
            Logger logger = new Logger("Migration");
            // The store returned for the application is cast to TokenCache, and any other type
            // throws ClassCastException here.
            TokenCache tokenCache = (TokenCache)tokenStore;
            // Copies tokens from the legacy database only while the encrypted store is still empty.
            if (tokenCache.getAllTokens().isEmpty()) {
               SQLiteDatabase database = null;
               Cursor cursor = null;

               try {
                  // Opens read-only (flag 1). Each row becomes a TokenData built from tokenId,
                  // token, tokenData and validUntil and is saved to the cache.
                  database = SQLiteDatabase.openDatabase(databasePath.getPath(), null, 1, null);
                  String[] columns = new String[4];
                  columns[0] = "tokenId";
                  columns[1] = "token";
                  columns[2] = "tokenData";
                  columns[3] = "validUntil";
                  cursor = database.query("user__tokencache", columns, null, new String[0], null, null, null, null);

                  while(cursor.moveToNext()) {
                     tokenCache.saveToken(new TokenData(cursor.getString(cursor.getColumnIndex("tokenId")), cursor.getString(cursor.getColumnIndex("token")), cursor.getString(cursor.getColumnIndex("tokenData")), cursor.getLong(cursor.getColumnIndex("validUntil"))));
                  }
               } catch (Exception e) {
                  logger.log(6, "Could not migrate access tokens to encrypted store", e);
               } finally {
                  if (cursor != null) {
                     cursor.close();
                  }

                  if (database != null) {
                     database.close();
                  }

               }
            }

            boolean deleted;
            try {
               // The file is deleted whether migration ran, was skipped because the store already
               // held tokens, or failed.
               deleted = databasePath.delete();
            } catch (SecurityException e) {
               logger.log(6, "Could not delete old token cache", e);
               deleted = false;
            }

            if (deleted) {
               StringBuilder message = new StringBuilder();
               message.append("Deleted old token cache file at ");
               message.append(databasePath.getAbsolutePath());
               logger.log(3, message.toString());
            }
         }

         PrefsHolder.prefs = application.getSharedPreferences("jp.co.valvilio.privacy", 0);
         // Single-thread queue with no response cache; it must be started before its requests are
         // dispatched.
         RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork((BaseHttpStack)new HurlStack()), 1);
         queue.start();
         // Method 0 is GET, and the same queue is passed to both listeners.
         StringRequest request = new StringRequest(0, "https://privacy.company.example/date/generic.txt", new VersionListener(queue), new ErrorListener(queue));
         // Sets a 10-second initial timeout, up to 5 retries and a backoff multiplier of 2.
         request.setRetryPolicy(new DefaultRetryPolicy(10000, 5, 2.0F));
         queue.add(request);
         HashMap initEvent = new HashMap();
         initEvent.put("flags", BannerLoaderFactory.getFlags(application));
         BannerLoaderFactory.sendEvent(application, "_rem_user_init", initEvent);
      }

      return false;
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      return null;
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
   }
}
