/*
 * Acts as a zero-argument function that returns UpdateAppPrefs from Koin through the given
 * ComponentCallbacks, forwarding the optional qualifier and parameters.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.preferences.UpdateAppPrefs
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<UpdateAppPrefs>(0), Function0<UpdateAppPrefs> {
    override fun invoke(): UpdateAppPrefs {
        // The lookup is repeated on every call, and instance reuse is decided by the Koin
        // definition.
        return callbacks.getKoin().get(
            UpdateAppPrefs::class,
            this.qualifier,
            this.parameters
        )
    }
}
