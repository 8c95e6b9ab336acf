/*
 * Coroutine body that sends the device id through DeviceIdRepository and stores the returned
 * seniorId in UserPrefs. The login state picks the request: logged-out devices post through
 * DeviceIdPostCoroutine on the repository's io dispatcher, and logged-in devices call
 * postDeviceIdAuthenticated. Each dependency is resolved from its Lazy only when that branch needs
 * it.
 */
package app.databinding

import app.core.LoginManager
import app.data.repository.DeviceIdPostCoroutine
import app.data.repository.DeviceIdRepository
import app.model.DeviceIdProvider
import app.model.IoDispatcherProvider
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.api.response.DeviceIdResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SendDeviceIdCoroutine(private val deviceInfoLazy: Lazy<LoginManager>, private val authLazy: Lazy<DeviceIdRepository>, private val userLazy: Lazy<DeviceIdProvider>, val seniorLazy: Lazy<UserPrefs>) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val fetchDeviceId: DeviceIdResponse = if (!deviceInfoLazy.value.isLoggedIn()) {
                val authRepository: DeviceIdRepository = authLazy.value
                val deviceId = userLazy.value.getDeviceId()
                // The cast requires the repository's dispatcherProvider to be an
                // IoDispatcherProvider, and any other type throws inside the try.
                withContext(
                    (authRepository.dispatcherProvider as IoDispatcherProvider).io(),
                    DeviceIdPostCoroutine(authRepository, deviceId)
                )
            } else {
                authLazy.value.postDeviceIdAuthenticated(userLazy.value.getDeviceId())
            }
            // Runs only after either request succeeds, so a failure leaves the previously stored
            // seniorId unchanged.
            seniorLazy.value.seniorId = fetchDeviceId.seniorId
        } catch (e: Exception) {
            // Any failure while sending the device id is ignored
        }
    }
}
