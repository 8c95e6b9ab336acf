/*
 * Koin definition factory returning, as Any, whatever provideLocationRepository builds from one
 * dependency resolved out of the scope.
 */
package app.di.definitions

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationHelperDefinition : (Scope, DefinitionParameters) -> Any {

    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): Any {
        return provideLocationRepository(scope.get())
    }

}
