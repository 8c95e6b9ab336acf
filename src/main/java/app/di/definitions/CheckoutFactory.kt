package app.di.definitions

import app.core.LoginManager
import app.data.repository.NotificationRepository
import app.model.NetworkMonitor
import app.model.ResourceProvider
import app.preferences.UserPrefs
import app.ui.viewmodel.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val CheckoutFactory: Scope.(DefinitionParameters) -> Any = {
    MainViewModel(
        get<LoginManager>(),
        get<NotificationRepository>(),
        get<UserPrefs>(),
        get<ResourceProvider>(),
        get<NetworkMonitor>()
    )
}
