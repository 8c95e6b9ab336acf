/*
 * Builds a FacilityListViewModel from the facility repository and the location settings held in
 * the Koin scope.
 */
package app.di.definitions

import app.data.repository.FacilityRepository
import app.data.repository.LocationSettings
import app.ui.viewmodel.FacilityListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition creating a [FacilityListViewModel]. */
internal object LocalUseCaseFactory : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The definition parameters are never read, and scope.get throws if either dependency has no
     * definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): Any =
        FacilityListViewModel(scope.get<FacilityRepository>(), scope.get<LocationSettings>())
}
