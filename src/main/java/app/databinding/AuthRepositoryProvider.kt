/*
 * Acts as a zero-argument function that resolves a DeviceIdRepository from Koin through the given
 * ComponentCallbacks, passing on the stored qualifier and parameters.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.data.repository.DeviceIdRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AuthRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<DeviceIdRepository>(0), Function0<DeviceIdRepository> {
    override fun invoke(): DeviceIdRepository {
        // The repository type is fixed by this call, and only the qualifier and parameters vary
        // between instances.
        return callbacks.getKoin().get(
            DeviceIdRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
