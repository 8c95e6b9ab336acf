/*
 * Koin definition that constructs PedometerPrefs from the Context resolved out of the scope;
 * parameters passed by the caller are not read.
 */
package app.di.definitions

import android.content.Context
import app.preferences.PedometerPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PedometerPrefsModule : Lambda<PedometerPrefs>(2), (Scope, DefinitionParameters) -> PedometerPrefs {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PedometerPrefs {
        return PedometerPrefs(scope.get<Context>(Context::class, null, null))
    }
}
