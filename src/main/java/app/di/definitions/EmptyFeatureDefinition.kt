/*
 * Returns a new DefaultScreenModel with no dependencies on every invoke, touching neither the
 * scope nor the parameters.
 */
package app.di.definitions

import app.ui.viewmodel.DefaultScreenModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmptyFeatureDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return DefaultScreenModel()
    }
}
