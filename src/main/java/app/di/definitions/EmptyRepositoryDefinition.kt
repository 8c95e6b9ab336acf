/*
 * Creates a new EventViewModel on each call without fetching anything from the scope or reading
 * parameters.
 */
package app.di.definitions

import app.ui.viewmodel.EventViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmptyRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return EventViewModel()
    }
}
