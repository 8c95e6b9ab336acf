/*
 * Returns a new SignalViewModel on each call, fetching no dependencies and ignoring parameters.
 */
package app.di.definitions

import app.ui.viewmodel.SignalViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionFeatureDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return SignalViewModel()
    }
}
