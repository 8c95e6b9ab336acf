/*
 * Acts as a zero-argument function that resolves UserPrefs from Koin through the given
 * ComponentCallbacks, with the optional qualifier and parameters passed through.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.preferences.UserPrefs
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SeniorIdProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<UserPrefs>(0), Function0<UserPrefs> {
    override fun invoke(): UserPrefs {
        // No caching here, so each call performs a fresh container lookup.
        return callbacks.getKoin().get(
            UserPrefs::class,
            this.qualifier,
            this.parameters
        )
    }
}
