package app.di.definitions

import app.account.AccountRepository
import app.core.LoginManager
import app.model.NetworkMonitor
import app.model.SecureStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val ShopRegistrationFactory: Scope.(DefinitionParameters) -> Any = {
    AppModules.createUserRepository(
        loginManager = get<LoginManager>(),
        accountRepository = get<AccountRepository>(),
        secureStorage = get<SecureStorage>(),
        networkMonitor = get<NetworkMonitor>()
    )
}
