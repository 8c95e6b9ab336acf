/*
 * Koin definition that builds a LoginViewModel from ten constructor dependencies, each resolved
 * from the scope by its declared parameter type; no injection parameters are read.
 */
package app.di.definitions

import app.ui.viewmodel.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecordRepositoryDefinition : (Scope, DefinitionParameters) -> LoginViewModel {

    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): LoginViewModel {
        return LoginViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
