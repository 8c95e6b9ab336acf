/*
 * Builds the Pitari SDK's object graph when Android creates this provider, which for a registered
 * provider happens at process start, before Application.onCreate. It gathers the app label,
 * package name, version and two manifest meta-data values, and opens a private SharedPreferences
 * store. Each setting comes from a non-blank stored preference if there is one, otherwise from the
 * manifest value, and the experiment status defaults from the debuggable flag. The resolved values
 * flow into a settings object, a storage config and a repository, which are then published
 * together through the static SleepDetailObserver5.instance. The ContentProvider data methods are
 * all inert.
 */
package com.valvilio.pitari.domain

import a.PrefsHelper
import af.SleepDetailObserver5
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import b.SleepDetailObserver
import c.AppInfo
import c.HourMinute
import c.LifecycleOwner
import c.PitariConfig
import c.PitariPreferenceStore
import c.PitariSettings
import c.StorageConfig
import ze.PitariComponents

/**
 * Internal ContentProvider used for automatically initializing the Pitari SDK.
 */
internal class PitariInitProvider : ContentProvider() {

    /**
     * Returns false only when no context is attached; exceptions from the package manager or the
     * non-null assertion below propagate out of onCreate.
     */
    override fun onCreate(): Boolean {
        // Initialize the Pitari SDK components here
        val context = context ?: return false

        // Get application metadata
        val appInfo = loadApplicationInfo(context)
        // Produces text such as "My App(com.example.app)", the label followed by the package name
        // in parentheses.
        val applicationName =
            "${context.packageManager.getApplicationLabel(appInfo!!)}(${appInfo.packageName})"
        // Looks up the package info a second time, separately from loadApplicationInfo.
        val versionName =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionName

        // Create preference store
        val preferencesName = "com.valvilio.pitari_3.0.0(6)"
        // The store is found by this fixed name, so changing the literal would leave previously
        // saved overrides in a file that is no longer read.
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val preferenceStore = PitariPreferenceStore(sharedPreferences)

        // Get metadata values
        val endpoint = loadApplicationInfo(context)
            ?.metaData
            ?.getString("com.valvilio.pitari.PitariEndPoint") ?: ""
        // Each lookup fetches the application info again; a missing meta-data bundle or key yields
        // an empty string.
        val orgIdentifier = loadApplicationInfo(context)
            ?.metaData
            ?.getString("com.valvilio.pitari.PitariOrgIdentifier") ?: ""
        // This config receives the raw manifest values, while pitariSettings below receives the
        // values after preference overrides, so the two can differ.
        val config = PitariConfig(preferenceStore, orgIdentifier, endpoint)

        // Create settings; a stored non-blank value wins over the default
        val experimentStatus = PrefsHelper.Reader.readString(preferenceStore, "experiment_status", 2)
            ?.takeIf { it.isNotBlank() }
            ?: if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                "TESTING"
            } else {
                "RUNNING"
            }

        // One instance is passed both as the settings' hourMinute and as the repository's
        // networkConfig, so both objects share it.
        val hourMinute = HourMinute()
        // Example: if "pitari_endpoint" is stored as "  ", takeIf rejects the blank value and the
        // manifest endpoint is used.
        val pitariSettings = PitariSettings(
            endpoint = PrefsHelper.Reader.readString(preferenceStore, "pitari_endpoint", 2)
                ?.takeIf { it.isNotBlank() } ?: endpoint,
            organizationIdentifier = PrefsHelper.Reader.readString(preferenceStore, "pitari_org_identifier", 2)
                ?.takeIf { it.isNotBlank() } ?: orgIdentifier,
            experimentStatus = experimentStatus,
            hourMinute = hourMinute,
            clientInfo = AppInfo(
                applicationName = applicationName,
                applicationVersion = versionName
            )
        )

        // Create storage config
        val storageConfig = StorageConfig(
            experimentStatus = experimentStatus,
            preferenceStore = preferenceStore,
            filesDir = context.filesDir,
            cacheDir = context.cacheDir
        )

        // Create Pitari components
        val repository = SleepDetailObserver(
            storageConfig = storageConfig,
            userConfig = pitariSettings,
            eventTime = LifecycleOwner(),
            networkConfig = hourMinute
        )

        // Assigned only after every part has been built, so an exception earlier in onCreate
        // leaves it unassigned.
        SleepDetailObserver5.instance = PitariComponents(
            repository = repository,
            userConfig = config,
            internalConfig = pitariSettings
        )

        return true
    }

    /**
     * Loads the application info, including its manifest meta-data.
     *
     * @param context Application context.
     * @return Application info, or null if the package info has none.
     */
    fun loadApplicationInfo(context: Context): ApplicationInfo? {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
        // PackageInfo.applicationInfo is nullable, which is why callers use safe calls or an
        // assertion.
        return packageInfo.applicationInfo
    }

    /**
     * The provider exposes no data: queries and getType return null, inserts return null, and
     * deletes and updates report zero rows.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
