package app.di.definitions

import app.model.SettingsStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val settingsStore: SettingsStore = scope.get()
        // Looked up by exactly the type q0.i.a.d0; another type would not match.
        val networkMonitor: q0.i.a.d0 = scope.get()
        // Both lookups must succeed before provideMemberInformationApi runs.
        return provideMemberInformationApi(settingsStore, networkMonitor)
    }
}
