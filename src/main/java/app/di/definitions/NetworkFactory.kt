package app.di.definitions

import android.content.Context
import app.network.interceptor.AuthErrorInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val NetworkFactory: Scope.(DefinitionParameters) -> Any = {
    provideStaticApi(
        context = get<Context>(),
        authErrorInterceptor = get<AuthErrorInterceptor>(),
        dataSource = get<x0.l0.a>(),
        config = get<q0.i.a.d0>()
    )
}
