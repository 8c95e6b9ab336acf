/*
 * Builds a CheckInViewModel from the point repository, resource provider and network monitor found
 * in the scope. It creates a new instance per invoke and reads no parameters.
 */
package app.di.definitions

import app.data.repository.PointRepository
import app.model.NetworkMonitor
import app.model.ResourceProvider
import app.ui.viewmodel.CheckInViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OrderRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val pointRepository: PointRepository = scope.get()
        val resourceProvider: ResourceProvider = scope.get()
        val networkMonitor: NetworkMonitor = scope.get()
        return CheckInViewModel(pointRepository, resourceProvider, networkMonitor)
    }
}
