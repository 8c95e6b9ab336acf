package app.di.definitions

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val ConfigFactory: Scope.(DefinitionParameters) -> Any = {
    provideSettingsStore(get<Context>())
}
