/*
 * Builds an EventRepository from five scope lookups: secure storage, the static and senior APIs,
 * user preferences and the dispatchers provider.
 */
package app.di.definitions

import app.data.repository.EventRepository
import app.model.DispatchersProvider
import app.model.SecureStorage
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserApiDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val secureStorage: SecureStorage = scope.get()
        val staticApi: StaticAPI = scope.get()
        val seniorApi: SeniorApi = scope.get()
        val userPrefs: UserPrefs = scope.get()
        val dispatchersProvider: DispatchersProvider = scope.get()
        // Named arguments map the local values onto the constructor's own names, so the lookup
        // order above need not match. For example, secureStorage goes to accessTokenManager and
        // staticApi to staticAPI.
        return EventRepository(
            accessTokenManager = secureStorage,
            staticAPI = staticApi,
            seniorApi = seniorApi,
            userPreference = userPrefs,
            dispatchersProvider = dispatchersProvider
        )
    }
}
