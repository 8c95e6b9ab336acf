/*
 * Koin definition that constructs a DeviceIdRepository from two dependencies resolved from the
 * scope by type, without reading any injection parameters.
 */
package app.di.definitions

import app.data.repository.DeviceIdRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SeniorLocalRepositoryDefinition : (Scope, DefinitionParameters) -> DeviceIdRepository {

    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): DeviceIdRepository {
        return DeviceIdRepository(scope.get(), scope.get())
    }

}
