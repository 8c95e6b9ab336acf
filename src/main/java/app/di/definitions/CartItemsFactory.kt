package app.di.definitions

import app.data.repository.LocationSettings
import app.data.repository.StartRepository
import app.ui.viewmodel.LocationPermissionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val CartItemsFactory: Scope.(DefinitionParameters) -> Any = {
    LocationPermissionViewModel(
        get<LocationSettings>(),
        get<StartRepository>()
    )
}
