/*
 * Builds the RatTracker from manifest meta-data and an optional JSON asset. It sets the logging
 * flags, resolves and persists the endpoint, and validates the primary account and application
 * IDs. It then reads the duplicate accounts from the asset, removing duplicates and the primary
 * account, and validates each one. Storage, a ten-thread executor, a URL client and an EventSender
 * are wired into the tracker, which is registered in TrackerRegistry before its two advertising
 * and network flags are set. ID validation throws only in debuggable apps; otherwise bad IDs are
 * just logged.
 */
package com.valvilio.tech.mobile.analytics.rat

import af.EventSender
import af.SleepDetailObserver3
import af.Tracker
import af.TrackerFactory
import af.TrackerRegistry
import af.UrlClient
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import bf.Logger
import bf.RatAnalyticsConfigTypeToken
import bf.RatTracker
import cf.PreferenceStore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import java.util.concurrent.Executors

/**
 * Creates a new instance of [RatTracker].
 */
internal class RatTrackerFactory : TrackerFactory {

    private val logger = Logger()

    override fun create(context: Context): Tracker {

        val metaData = ManifestMetaData(context)
        Logger.enabled = metaData.metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)
        logger.verbose = metaData.metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)
        logger.level = Log.ERROR
        // A missing key and an explicitly empty value both fall back to the default URL.
        val endpointUri = metaData.metaData.getString("com.valvilio.tech.mobile.analytics.RATEndpoint", "").ifEmpty { "https://events.example/" }
        // The resolved endpoint is saved under a key derived from the package name.
        PreferenceStore.save(context, context.packageName + ".rat.endpoint", "default_endpoint", endpointUri)

        // Validate the primary account IDs.
        validateAccountIds(context, metaData.metaData.getInt("com.valvilio.tech.mobile.analytics.RATAccountId", 0), metaData.metaData.getInt("com.valvilio.tech.mobile.analytics.RATApplicationId", 0), "Requirements")

        // Missing manifest keys read as 0; validateAccountIds above has already logged such
        // values, or thrown for them.
        val ratPrimaryAccountId = RatAccount(metaData.metaData.getInt("com.valvilio.tech.mobile.analytics.RATAccountId", 0), metaData.metaData.getInt("com.valvilio.tech.mobile.analytics.RATApplicationId", 0))
        // toSet deduplicates with RatAccount.equals and keeps the first occurrence. Example:
        // entries (1,2), (1,2,["pv"]) and (3,4) with primary (1,2) reduce to [(1,2),(3,4)] and
        // then to [(3,4)].
        val ratDuplicateAccountIds: MutableList<RatAccount> = try {
            val jsonString = context.assets.open("rakuten-analytics.json").bufferedReader().use { it.readText() }
            (Gson().fromJson<RatAnalyticsConfig>(jsonString, RatAnalyticsConfigTypeToken().type) ?: RatAnalyticsConfig())
                .ratDuplicateAccounts.toSet().toMutableList().apply {
                    for (ratDuplicateAccountId in this) {
                        validateAccountIds(context, ratDuplicateAccountId.accountId, ratDuplicateAccountId.applicationId, "Duplicate events across multiple RAT Accounts")
                    }
                    // Removal also uses equals, so the primary is dropped even when its
                    // nonDuplicatedEvents differ from the primary's empty set.
                    remove(ratPrimaryAccountId)
                }
        } catch (e: Exception) {
            // A parse failure (JsonSyntaxException) becomes IllegalArgumentException. A validation
            // IllegalStateException from a debuggable app propagates. Any other error, such as a
            // missing asset, means no duplicate accounts.
            when (e) {
                is JsonSyntaxException -> {
                    throw IllegalArgumentException("Malformed JSON element.\nSee the required JSON format in `Duplicate events across multiple RAT Accounts` section in https://docs.example/analytics/", e)
                }
                is IllegalStateException -> {
                    throw e
                }
                else -> {
                    // Any other failure, such as a missing asset, leaves the tracker with no
                    // duplicate accounts.
                    mutableListOf()
                }
            }
        }
        val ratTrackerConfig = RatTracker.Config(endpointUri, ratPrimaryAccountId, ratDuplicateAccountIds)

        val repository = SleepDetailObserver3(context, "database_analytics")
        // The fixed pool of ten threads is handed to the EventSender.
        val networkExecutor = Executors.newFixedThreadPool(10)
        val urlClient = UrlClient(ratTrackerConfig.url, false, -1)
        val eventSender = EventSender(repository, networkExecutor, urlClient, null, context)
        val ratTracker = RatTracker(context, ratTrackerConfig, eventSender)
        // The tracker is registered before its flags are set; since the same object is mutated
        // afterwards, the registered instance still gets them.
        TrackerRegistry.tracker = ratTracker
        // Advertising ID tracking defaults to on, while MNO parameters default to off.
        ratTracker.trackAdvertisingId = metaData.metaData.getBoolean("com.valvilio.tech.mobile.analytics.TrackAdvertisingId", true)
        ratTracker.trackMnoParams = metaData.metaData.getBoolean("com.valvilio.tech.mobile.analytics.TrackMnoParams", false)
        return ratTracker
    }

    /**
     * The asset is expected to look like
     * {"ratDuplicateAccounts":[{"ratAccountIdentifier":1,"ratAppIdentifier":2,"ratNonDuplicatedEventsList":["pv"]}]},
     * and an absent list parses as empty.
     */
    data class RatAnalyticsConfig(@SerializedName("ratDuplicateAccounts") val ratDuplicateAccounts: List<RatAccount> = listOf())

    data class RatAccount(
        @SerializedName("ratAccountIdentifier") val accountId: Int,
        @SerializedName("ratAppIdentifier") val applicationId: Int,
        @SerializedName("ratNonDuplicatedEventsList") val nonDuplicatedEvents: Set<String> = mutableSetOf()
    ) {
        // Accounts are compared by account and application ID only.
        override fun equals(other: Any?): Boolean =
            other is RatAccount && accountId == other.accountId && applicationId == other.applicationId

        /**
         * Consistent with equals. Example: account 5, application 7 gives 5*31+7 = 162.
         */
        override fun hashCode(): Int = accountId * 31 + applicationId
    }

    /**
     * A missing meta-data bundle becomes an empty Bundle, so every lookup returns its default.
     */
    private class ManifestMetaData(context: Context) {
        val metaData: Bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            @Suppress("DEPRECATION") context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }.metaData ?: Bundle()
    }

    /**
     * Validates account IDs; a non-positive ID is logged as an error and,
     * in a debuggable app, throws an IllegalStateException.
     *
     * @param context native [Context].
     * @param accountId account id (`ratAccountIdentifier`).
     * @param applicationId application id (`ratAppIdentifier`).
     * @param section specific heading within the documentation,
     * explaining content of the validation. (example: `Requirements`).
     */
    private fun validateAccountIds(context: Context, accountId: Int, applicationId: Int, section: String) {
        // Kotlin's infix and binds tighter than !=, so this reads as (flags and FLAG_DEBUGGABLE)
        // != 0.
        val isDebuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        validateId(
            id = accountId,
            message = "Invalid, non-positive RAT account ID value $accountId 😢\nSee $section section in https://docs.example/analytics/",
            throwOnError = isDebuggable
        )
        // In a debuggable app, a bad account ID has already thrown, so this check runs only after
        // the account ID passed.
        validateId(
            id = applicationId,
            message = "Invalid, non-positive RAT application ID value $applicationId 😢\nSee $section " +
                    "section in  https://docs.example/analytics/",
            throwOnError = isDebuggable
        )
    }

    private fun validateId(id: Int, message: String, throwOnError: Boolean) {
        // Zero, which is what a missing manifest key gives, fails just like a negative value.
        if (id <= 0) {
            logger.error(message)
            if (throwOnError) {
                throw IllegalStateException(message)
            }
        }
    }
}
