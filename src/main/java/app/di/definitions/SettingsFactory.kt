package app.di.definitions

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val SettingsFactory: Scope.(DefinitionParameters) -> Any = {
    AppModules.createApiDataSource(get<Context>())
}
