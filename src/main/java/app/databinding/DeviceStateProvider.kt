/*
 * Acts as a zero-argument function that resolves a LoginManager from Koin through the supplied
 * ComponentCallbacks, using the optional qualifier and parameters.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.core.LoginManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeviceStateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<LoginManager>(0), Function0<LoginManager> {
    override fun invoke(): LoginManager {
        // This lookup is the same as the one in DeviceInfoProvider, so both classes return
        // LoginManager from one definition.
        return callbacks.getKoin().get(
            LoginManager::class,
            this.qualifier,
            this.parameters
        )
    }
}
