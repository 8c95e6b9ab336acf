package app.di.definitions

import app.model.SecureStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val PreferencesFactory: Scope.(DefinitionParameters) -> Any = {
    AppModules.createTokenStore(
        secureStorage = get<SecureStorage>()
    )
}
