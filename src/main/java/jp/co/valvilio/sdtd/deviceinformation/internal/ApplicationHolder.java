/*
 * Uses a content provider's onCreate as a startup hook and serves no data: every query, insert,
 * update, delete and type request returns null or 0. onCreate keeps the Application in a static
 * field, hands it to DeviceContext, and then starts a background task that computes the device
 * fingerprint.
 */
package jp.co.valvilio.sdtd.deviceinformation.internal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import device.info.DeviceInfo;
import device.info.provider.DeviceContext;

public final class ApplicationHolder extends ContentProvider {

    @SuppressLint({"StaticFieldLeak"})
    public static Application application;

    public static class WarmUpTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void[] voidArr) {
            // The fingerprint's return value is discarded; the call runs only for its effect, off
            // the main thread, on AsyncTask's thread pool.
            DeviceInfo.getDeviceFingerprint();
            return null;
        }
    }

    /**
     * The data operations are stubs: nothing is deleted or updated (0 rows), and insert, getType
     * and query return null.
     */
    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // When no context is available, the static field keeps its earlier value, which may be
        // null, and that value is still passed to initProvider.
        if (context != null) {
            application = (Application) context.getApplicationContext();
        }
        DeviceContext.initProvider(application);
        new WarmUpTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // Returns false even after initialisation has run.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
