package app.di.definitions

import android.location.LocationManager
import app.data.repository.LocationSettings
import app.data.repository.StartRepository
import app.ui.settings.viewmodel.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val LocationServiceFactory: Scope.(DefinitionParameters) -> Any = {
    SettingsViewModel(
        get<LocationManager>(),
        get<LocationSettings>(),
        get<StartRepository>()
    )
}
