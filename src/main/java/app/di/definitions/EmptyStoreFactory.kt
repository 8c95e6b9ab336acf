package app.di.definitions

import app.network.interceptor.FirebasePerformanceInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val EmptyStoreFactory: Scope.(DefinitionParameters) -> Any = {
    FirebasePerformanceInterceptor()
}
