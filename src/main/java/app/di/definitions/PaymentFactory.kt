package app.di.definitions

import app.network.interceptor.AuthErrorInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val PaymentFactory: Scope.(DefinitionParameters) -> Any = {
    provideSeniorBlobApi(
        authErrorInterceptor = get<AuthErrorInterceptor>(),
        apiDataSource = get<x0.l0.a>(),
        networkConfig = get<q0.i.a.d0>()
    )
}
