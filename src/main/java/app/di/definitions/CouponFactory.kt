package app.di.definitions

import app.data.repository.SeniorRepository
import app.data.repository.UserRepository
import app.model.NetworkMonitor
import app.model.ResourceProvider
import app.ui.viewmodel.SearchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val CouponFactory: Scope.(DefinitionParameters) -> Any = {
    SearchViewModel(
        get<ResourceProvider>(),
        get<NetworkMonitor>(),
        get<UserRepository>(),
        get<SeniorRepository>()
    )
}
