package app.di.definitions

import android.content.Context
import app.model.DeviceIdProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val ContextServiceFactory: Scope.(DefinitionParameters) -> Any = {
    DeviceIdProvider(get<Context>())
}
