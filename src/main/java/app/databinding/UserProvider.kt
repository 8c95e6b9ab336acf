/*
 * Acts as a zero-argument function that resolves a DeviceIdProvider from Koin through the given
 * ComponentCallbacks, passing on the optional qualifier and parameters.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.model.DeviceIdProvider
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<DeviceIdProvider>(0), Function0<DeviceIdProvider> {
    override fun invoke(): DeviceIdProvider {
        // Each call asks the container again rather than holding a reference.
        return callbacks.getKoin().get(
            DeviceIdProvider::class,
            this.qualifier,
            this.parameters
        )
    }
}
