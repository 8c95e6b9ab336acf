package app.di.definitions

import app.model.MemberInfoStore
import com.squareup.moshi.Moshi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val settingsStore: MemberInfoStore = scope.get()
        // Looked up by exactly the type Moshi; another type would not match.
        val networkMonitor: Moshi = scope.get()
        // Both lookups must succeed before provideMemberInformationApi runs.
        return provideMemberInformationApi(settingsStore, networkMonitor)
    }
}
