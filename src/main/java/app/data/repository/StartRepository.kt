/*
 * Gathers the startup calls: start data from the senior API, the home view and initial facility
 * list loaders, and the GPS agreement text cached in GPS preferences. Network calls run on the IO
 * dispatcher. staticApi, dispatchersProvider and userPreference are public, which lets the
 * fetchFacilityInfos extension reach them.
 */
package app.data.repository

import app.preferences.GpsPrefs
import app.preferences.UserPrefs
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import jp.co.valvilio.rakukatsu.app.data.dto.StartData
import kotlinx.coroutines.withContext

class StartRepository(
    val staticApi: StaticAPI,
    private val seniorApi: SeniorApi,
    val dispatchersProvider: DispatchersProvider,
    val userPreference: UserPrefs,
    val gpsPreference: GpsPrefs
) {

    suspend fun fetchStartData(): StartData = withContext(dispatchersProvider.io) {
        seniorApi.fetchStartData().await()
    }

    suspend fun loadHomeView() = FetchHomeInfosContinuation(this)()

    suspend fun loadInitFacilityList() = fetchFacilityInfos()

    suspend fun fetchGpsAgreementContent(force: Boolean = false): String? = withContext(dispatchersProvider.io) {
        // Fetch when nothing is cached, or when forced and the user was not asked yet
        if (gpsPreference.prefs.getString("AGREEMENT_CONTENT", null) == null ||
            (force && !gpsPreference.prefs.getBoolean("wasAsked", false))) {
            val content = staticApi.fetchGpsAgreementContent().await().message
            gpsPreference.prefs.edit().putString("AGREEMENT_CONTENT", content).apply()
        }
        // Re-reading the preference returns the newly cached text after a fetch, or the earlier
        // cached text when no fetch was needed.
        return@withContext gpsPreference.prefs.getString("AGREEMENT_CONTENT", null)
    }
}
