/*
 * Koin definition for NotificationListViewModel that resolves a NotificationRepository and a
 * LoginManager from the scope and passes them in that order.
 */
package app.di.definitions

import app.core.LoginManager
import app.data.repository.NotificationRepository
import app.ui.viewmodel.NotificationListViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationListModule : Lambda<NotificationListViewModel>(2), (Scope, DefinitionParameters) -> NotificationListViewModel {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): NotificationListViewModel {
        // Both lookups are unqualified, so the default binding of each type is used; caller
        // parameters are ignored.
        return NotificationListViewModel(scope.get<NotificationRepository>(NotificationRepository::class, null, null), scope.get<LoginManager>(LoginManager::class, null, null))
    }
}
