package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.DeviceIdResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Posts the device id of a logged-out device; run inside withContext on the repository's
 * dispatcher.
 */
class DeviceIdPostCoroutine(
    private val repository: DeviceIdRepository,
    private val deviceId: String
) : suspend CoroutineScope.() -> DeviceIdResponse {
    override suspend fun invoke(coroutineScope: CoroutineScope): DeviceIdResponse =
        repository.seniorApi.postDeviceId(deviceId).await()
}
