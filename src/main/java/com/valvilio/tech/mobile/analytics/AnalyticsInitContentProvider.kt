/*
 * Sets up the analytics tracker at app start from the manifest's meta-data. It turns debug logging
 * on or off, installs a StorageHelper singleton and replaces the disabled-event list from an
 * optional string-array resource. It then creates the TrackerImpl singleton in TrackerController
 * and applies four manifest boolean flags to it. The singletons are assigned in this order, so
 * storage exists before the tracker is built. The data methods do nothing.
 */
package com.valvilio.tech.mobile.analytics

import af.Logger
import af.StorageHelper
import af.TrackerController
import af.TrackerImpl
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle

/**
 * Initializes RAT Tracker by default.
 */
class AnalyticsInitContentProvider : ContentProvider() {

    private val logger = Logger()

    override fun onCreate(): Boolean {
        // Without a context, nothing is initialised and the failure is only logged.
        val context = context ?: run {
            logger.error("Could not initialize: no app context found!")
            return false
        }

        // loads debug flag.
        val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later require the ApplicationInfoFlags overload; older levels use the
            // int-flag overload.
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
        // An empty bundle makes every getBoolean below return its default when the manifest
        // declares no meta-data.
        if (appInfo.metaData == null) appInfo.metaData = Bundle()
        // The same manifest key drives both the global logging switch and this instance's verbose
        // flag.
        Logger.enabled = appInfo.metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)
        logger.verbose = appInfo.metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)

        // Initialize storage.
        StorageHelper.instance = StorageHelper(context)

        // Load the `RATDisabledEventsList` resource, if present.
        val ratDisabledEventsListId = context.resources.getIdentifier("RATDisabledEventsList", "array", context.packageName)
        // getIdentifier returns 0 when no such array resource exists, and the current list is then
        // left as it is.
        if (ratDisabledEventsListId != 0) {
            val ratEventsDisabledByAdb = context.resources.getStringArray(ratDisabledEventsListId).toList()
            // Clearing first makes the resource replace any existing entries instead of merging
            // with them.
            TrackerImpl.disabledEvents.clear()
            TrackerImpl.disabledEvents.addAll(ratEventsDisabledByAdb)
        }

        // initialize tracker.
        val enabledType = context.packageName == "com.valvilio.tech.mobile.analytics.rat.test"
        // enabledType is true only when the package name equals the test package literal above.
        TrackerController.instance = TrackerImpl(context, enabledType)
        logger.info("Initialized")

        // Sets tracker settings as specified in manifest file; default is method's parameter.
        TrackerController.instance?.enableLocation(appInfo.metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableLocation", true))
        TrackerController.instance?.enablePageViewTracking(appInfo.metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnablePageViewTracking", true))
        TrackerController.instance?.setRatCookiesGlobally(appInfo.metaData.getBoolean("com.valvilio.tech.mobile.analytics.SetRatCookiesGlobally", true))
        // Web tracking defaults to off, while location, page views and global cookies default to
        // on.
        TrackerController.instance?.enableWebTracking(appInfo.metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableWebTracking", false))
        return false
    }

    override fun query(uri: Uri, projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
