package app.databinding

import android.content.ComponentCallbacks
import app.data.repository.DeviceIdRepository
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class AuthRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<DeviceIdRepository>(0), Function0<DeviceIdRepository> {
    /**
     * Resolves DeviceIdRepository by class; the same qualifier and parameters are used for every
     * call of invoke.
     */
    override fun invoke(): DeviceIdRepository {
        return y.a(callbacks).b.a(
            DeviceIdRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
