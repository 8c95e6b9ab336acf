/*
 * Koin definition that constructs a NotificationRepository and fills its three constructor
 * arguments with dependencies the scope resolves by type; injection parameters are ignored.
 */
package app.di.definitions

import app.data.repository.NotificationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SeniorApiRepositoryDefinition : (Scope, DefinitionParameters) -> NotificationRepository {

    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): NotificationRepository {
        return NotificationRepository(scope.get(), scope.get(), scope.get())
    }

}
