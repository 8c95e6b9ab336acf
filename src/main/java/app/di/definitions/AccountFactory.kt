package app.di.definitions

import app.data.repository.EventRepository
import app.ui.viewmodel.InitContentsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val AccountFactory: Scope.(DefinitionParameters) -> Any = {
    InitContentsViewModel(get<EventRepository>())
}
