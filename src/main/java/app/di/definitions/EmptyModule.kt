/*
 * Koin definition that creates a new AccountRepository with no dependencies; it reads nothing from
 * the scope or the parameters.
 */
package app.di.definitions

import app.data.repository.AccountRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmptyModule : Lambda<AccountRepository>(2), (Scope, DefinitionParameters) -> AccountRepository {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AccountRepository {
        return AccountRepository()
    }
}
