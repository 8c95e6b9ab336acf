/*
 * Koin definition that constructs a MenuRepository from three scope-resolved dependencies and
 * ignores the injection parameters.
 */
package app.di.definitions

import app.data.repository.MenuRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StaticApiRepositoryDefinition : (Scope, DefinitionParameters) -> MenuRepository {

    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): MenuRepository {

        return MenuRepository(scope.get(), scope.get(), scope.get())
    }

}
