package app.di.definitions

import app.data.repository.StepRepository
import app.model.ResourceProvider
import app.ui.viewmodel.StepHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val WishlistFactory: Scope.(DefinitionParameters) -> Any = {
    StepHistoryViewModel(
        get<ResourceProvider>(),
        get<StepRepository>()
    )
}
