package app.di.definitions

import app.model.DispatchersProvider
import com.appboy.Appboy
import app.data.repository.MemberInformationRepository
import jp.co.valvilio.rakukatsu.app.data.api.MemberInformationApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val MemberInfoFactory: Scope.(DefinitionParameters) -> Any = {
    MemberInformationRepository(
        get<MemberInformationApi>(),
        get<Appboy>(),
        get<DispatchersProvider>()
    )
}
