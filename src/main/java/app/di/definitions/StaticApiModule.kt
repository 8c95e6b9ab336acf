/*
 * Koin definition that builds a StaticDataRepository from StaticAPI, UserPrefs and
 * DispatchersProvider, resolved from the scope in that order. It yields the repository rather than
 * the StaticAPI its name suggests, and it ignores caller parameters.
 */
package app.di.definitions

import app.data.repository.StaticDataRepository
import app.model.DispatchersProvider
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StaticApiModule : Lambda<StaticDataRepository>(2), (Scope, DefinitionParameters) -> StaticDataRepository {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): StaticDataRepository {
        return StaticDataRepository(scope.get<StaticAPI>(StaticAPI::class, null, null), scope.get<UserPrefs>(UserPrefs::class, null, null), scope.get<DispatchersProvider>(DispatchersProvider::class, null, null))
    }
}
