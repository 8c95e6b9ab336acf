package app.di.definitions

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val SessionFactory: Scope.(DefinitionParameters) -> Any = {
    provideLoggingInterceptor()
}
