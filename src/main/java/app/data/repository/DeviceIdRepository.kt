package app.data.repository

import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.DeviceIdResponse
import kotlinx.coroutines.withContext

/**
 * Registers this installation's device id with the back end, which answers with the senior id.
 * Logged-out devices post through DeviceIdPostCoroutine.
 */
class DeviceIdRepository(
    val seniorApi: SeniorApi,
    val dispatcherProvider: DispatchersProvider
) {

    suspend fun postDeviceIdAuthenticated(deviceId: String): DeviceIdResponse = withContext(dispatcherProvider.io()) {
        seniorApi.postDeviceIdAuthenticated(deviceId).await()
    }
}
