/*
 * Koin definition that builds a WeightScope from the WeightRepository and the LoginManager
 * resolved in the scope, in that order. No caller parameters are used.
 */
package app.di.definitions

import app.core.LoginManager
import app.data.repository.WeightRepository
import app.location.result.WeightScope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WeightScopeModule : Lambda<WeightScope>(2), (Scope, DefinitionParameters) -> WeightScope {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): WeightScope {
        return WeightScope(scope.get<WeightRepository>(WeightRepository::class, null, null), scope.get<LoginManager>(LoginManager::class, null, null))
    }
}
