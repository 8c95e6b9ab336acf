/*
 * Koin definition that constructs a SeniorDataRepository from two dependencies resolved from the
 * scope by type, without reading any injection parameters.
 */
package app.di.definitions

import app.data.repository.SeniorDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SeniorV2RepositoryDefinition : (Scope, DefinitionParameters) -> SeniorDataRepository {

    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): SeniorDataRepository {
        return SeniorDataRepository(scope.get(), scope.get())
    }
}
