package app.model

import android.content.Context

/**
 * The id this installation registers with the back end: the hashed device id of the analytics
 * SDK's provider.
 */
class DeviceIdProvider(context: Context) : analytics.internal.DeviceIdProvider(context) {

    fun getDeviceId(): String = deviceId.hash ?: ""
}
