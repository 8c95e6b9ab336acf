/*
 * Koin definition that builds a FacilityDetailViewModel from the first parameter given at
 * resolution time and one dependency the scope resolves by type.
 */
package app.di.definitions

import app.ui.viewmodel.FacilityDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ItemDetailDefinition : (Scope, DefinitionParameters) -> FacilityDetailViewModel {

    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): FacilityDetailViewModel {
        return FacilityDetailViewModel(parameterHolder.component1(), scope.get())
    }

}
