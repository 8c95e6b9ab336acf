package app.databinding

import android.content.ComponentCallbacks
import app.model.DeviceIdProvider
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class UserProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<DeviceIdProvider>(0), Function0<DeviceIdProvider> {
    /**
     * Looks up DeviceIdProvider through the callbacks object each time, forwarding the optional
     * qualifier and parameters.
     */
    override fun invoke(): DeviceIdProvider {
        return y.a(callbacks).b.a(
            DeviceIdProvider::class,
            this.qualifier,
            this.parameters
        )
    }
}
