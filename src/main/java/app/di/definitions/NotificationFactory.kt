package app.di.definitions

import app.data.repository.EventRepository
import app.ui.viewmodel.EventSearchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val NotificationFactory: Scope.(DefinitionParameters) -> Any = {
    EventSearchViewModel(get<EventRepository>())
}
