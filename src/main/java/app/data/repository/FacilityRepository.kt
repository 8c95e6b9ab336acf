/*
 * Fetches facility lists and details from the senior API on the IO dispatcher, choosing the
 * authenticated or anonymous endpoint by login state at call time; list requests carry a position
 * only when both coordinates are given.
 */
package app.data.repository

import app.core.LoginManager
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityList
import kotlinx.coroutines.withContext

class FacilityRepository(
    private val loginManager: LoginManager,
    private val seniorApi: SeniorApi,
    private val dispatchersProvider: DispatchersProvider
) {

    suspend fun fetchFacilityList(
        serviceId: Int,
        latitude: Double?,
        longitude: Double?
    ): FacilityList = withContext(dispatchersProvider.io) {
        // Login state is read inside the IO context on each call, so a login change between calls
        // switches endpoints.
        return@withContext if (loginManager.isLoggedIn) {
            if (hasCoordinates(latitude, longitude)) {
                seniorApi.fetchFacilityListConnected(serviceId, lat = latitude, lng = longitude).await()
            } else {
                seniorApi.fetchFacilityListConnected(serviceId).await()
            }
        } else {
            if (hasCoordinates(latitude, longitude)) {
                seniorApi.fetchFacilityList(serviceId, lat = latitude, lng = longitude).await()
            } else {
                seniorApi.fetchFacilityList(serviceId).await()
            }
        }
    }

    suspend fun fetchFacilityDetail(facilityId: Int): FacilityData = withContext(dispatchersProvider.io) {
        if (loginManager.isLoggedIn) {
            seniorApi.fetchFacilityDetailAuth(facilityId).await()
        } else {
            seniorApi.fetchFacilityDetail(facilityId).await()
        }
    }

    /**
     * Both values must be non-null: latitude 35.6 with longitude null gives false, and the request
     * is sent without any position.
     */
    fun hasCoordinates(latitude: Double?, longitude: Double?): Boolean {
        return latitude != null && longitude != null
    }
}
