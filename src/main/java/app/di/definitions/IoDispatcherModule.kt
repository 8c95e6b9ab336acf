/*
 * Koin definition that creates a new IoDispatcherProvider with no arguments, ignoring both the
 * scope and any parameters passed in.
 */
package app.di.definitions

import app.model.IoDispatcherProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IoDispatcherModule : Lambda<IoDispatcherProvider>(2), (Scope, DefinitionParameters) -> IoDispatcherProvider {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): IoDispatcherProvider {
        return IoDispatcherProvider()
    }
}
