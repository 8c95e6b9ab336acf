/*
 * Acts as a zero-argument function that returns an AppConfigRepository from Koin, resolved through
 * the supplied ComponentCallbacks with the stored qualifier and parameters.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.data.repository.AppConfigRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<AppConfigRepository>(0), Function0<AppConfigRepository> {
    override fun invoke(): AppConfigRepository {
        // Nothing is cached here, and a null qualifier selects the type's unqualified definition,
        // so each call repeats the container lookup.
        return callbacks.getKoin().get(
            AppConfigRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
