/*
 * Koin definition factory that passes one dependency resolved from the scope to provideHistoryDao
 * and returns that result as Any.
 */
package app.di.definitions

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppDatabaseDefinition : (Scope, DefinitionParameters) -> Any {

    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): Any {
        return provideHistoryDao(scope.get())
    }

}
