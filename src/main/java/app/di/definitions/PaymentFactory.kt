package app.di.definitions

import app.network.interceptor.FirebasePerformanceInterceptor
import com.squareup.moshi.Moshi
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val PaymentFactory: Scope.(DefinitionParameters) -> Any = {
    provideSeniorBlobApi(
        performanceInterceptor = get<FirebasePerformanceInterceptor>(),
        loggingInterceptor = get<HttpLoggingInterceptor>(),
        moshi = get<Moshi>()
    )
}
