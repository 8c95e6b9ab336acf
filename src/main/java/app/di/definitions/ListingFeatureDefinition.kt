/*
 * Builds a new HomeViewModel on each invoke from seven dependencies, each fetched from the Koin
 * scope by its declared type. The caller's parameters are ignored.
 */
package app.di.definitions

import app.core.LoginManager
import app.data.repository.StartRepository
import app.data.repository.UserRepository
import app.model.NetworkMonitor
import app.model.ResourceProvider
import app.model.SecureStorage
import app.preferences.UserPrefs
import app.ui.viewmodel.HomeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ListingFeatureDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // Each get resolves by the declared type, so all seven types must be bound in the module.
        // The first missing one throws and stops construction.
        val secureStorage: SecureStorage = scope.get()
        val resourceProvider: ResourceProvider = scope.get()
        val loginManager: LoginManager = scope.get()
        val networkMonitor: NetworkMonitor = scope.get()
        val startRepository: StartRepository = scope.get()
        val userRepository: UserRepository = scope.get()
        val userPrefs: UserPrefs = scope.get()
        // Arguments are passed by position, so their order must match HomeViewModel's constructor.
        // Two parameters of the same type could be swapped without a compile error.
        return HomeViewModel(secureStorage, resourceProvider, loginManager, networkMonitor, startRepository, userRepository, userPrefs)
    }
}
