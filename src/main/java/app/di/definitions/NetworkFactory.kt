package app.di.definitions

import android.content.Context
import app.network.interceptor.FirebasePerformanceInterceptor
import com.squareup.moshi.Moshi
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val NetworkFactory: Scope.(DefinitionParameters) -> Any = {
    provideStaticApi(
        context = get<Context>(),
        performanceInterceptor = get<FirebasePerformanceInterceptor>(),
        loggingInterceptor = get<HttpLoggingInterceptor>(),
        moshi = get<Moshi>()
    )
}
