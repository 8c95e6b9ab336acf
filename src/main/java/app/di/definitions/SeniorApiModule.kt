/*
 * Koin definition for UserRepository, which needs six collaborators resolved from the scope:
 * SeniorApi, MemberInformationRepository, UserPrefs, ResourceProvider, DispatchersProvider and
 * StaticAPI.
 */
package app.di.definitions

import app.data.repository.MemberInformationRepository
import app.data.repository.UserRepository
import app.model.DispatchersProvider
import app.model.ResourceProvider
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SeniorApiModule : Lambda<UserRepository>(2), (Scope, DefinitionParameters) -> UserRepository {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UserRepository {
        // Despite the object's name, the value produced is a UserRepository, not a SeniorApi.
        // Arguments follow the constructor's order, and caller parameters are ignored.
        return UserRepository(scope.get<SeniorApi>(SeniorApi::class, null, null), scope.get<MemberInformationRepository>(MemberInformationRepository::class, null, null), scope.get<UserPrefs>(UserPrefs::class, null, null), scope.get<ResourceProvider>(ResourceProvider::class, null, null), scope.get<DispatchersProvider>(DispatchersProvider::class, null, null), scope.get<StaticAPI>(StaticAPI::class, null, null))
    }
}
