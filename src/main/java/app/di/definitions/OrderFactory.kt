package app.di.definitions

import app.account.AccountRepository
import app.data.repository.MemberInformationRepository
import app.data.repository.MenuRepository
import app.data.repository.UserRepository
import app.model.ContextStore
import app.ui.viewmodel.MenuViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val OrderFactory: Scope.(DefinitionParameters) -> Any = {
    MenuViewModel(
        get<MenuRepository>(),
        get<UserRepository>(),
        get<MemberInformationRepository>(),
        get<ContextStore>(),
        get<AccountRepository>()
    )
}
