/*
 * A Koin definition function that fetches the access-token and performance interceptors from the
 * scope. It returns whatever provideInterceptors builds from them, typed only as Any.
 */
package app.di.definitions

import app.network.interceptor.AccessTokenInterceptor
import app.network.interceptor.FirebasePerformanceInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApiRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val accessTokenInterceptor: AccessTokenInterceptor = scope.get()
        val firebasePerformanceInterceptor: FirebasePerformanceInterceptor = scope.get()
        // Both lookups run before this call, so a missing binding fails before provideInterceptors
        // is reached.
        return provideInterceptors(accessTokenInterceptor, firebasePerformanceInterceptor)
    }
}
