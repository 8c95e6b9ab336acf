/*
 * Koin definition that builds a BelveTixViewModel3 from the first parameter given at resolution
 * time and one dependency resolved from the scope.
 */
package app.di.definitions

import app.ui.viewmodel.BelveTixViewModel3
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HistoryItemDefinition : (Scope, DefinitionParameters) -> BelveTixViewModel3 {

    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): BelveTixViewModel3 {
        return BelveTixViewModel3(parameterHolder.component1(), scope.get())
    }

}
