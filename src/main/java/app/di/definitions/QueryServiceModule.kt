/*
 * Koin definition that assembles a QueryService from four unqualified scope lookups: logout
 * preferences, the login manager, secure storage and the account repository.
 */
package app.di.definitions

import app.data.repository.AccountRepository
import app.core.LoginManager
import app.model.QueryService
import app.model.SecureStorage
import app.preferences.UserLogoutPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QueryServiceModule : Lambda<QueryService>(2), (Scope, DefinitionParameters) -> QueryService {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): QueryService {
        // Lookups run in constructor-argument order, and if any of them throws, no QueryService is
        // created.
        val userLogoutPrefs = scope.get<UserLogoutPrefs>(UserLogoutPrefs::class, null, null)
        val loginManager = scope.get<LoginManager>(LoginManager::class, null, null)
        return QueryService(userLogoutPrefs, loginManager, scope.get<SecureStorage>(SecureStorage::class, null, null), scope.get<AccountRepository>(AccountRepository::class, null, null))
    }
}
