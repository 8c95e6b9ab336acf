package app.di.definitions

import app.model.SecureStorage
import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val SessionTokenFactory: Scope.(DefinitionParameters) -> Any = {
    AppModules.createSessionStore(
        secureStorage = get<SecureStorage>(),
        context = get<Context>()
    )
}
