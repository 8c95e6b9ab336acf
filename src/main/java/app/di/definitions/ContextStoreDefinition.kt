/*
 * Builds SyncPrefs from the Koin scope's Context, ignoring call parameters; the declared result
 * type is Any.
 */
package app.di.definitions

import android.content.Context
import app.preferences.SyncPrefs
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextStoreDefinition : (Scope, DefinitionParameters) -> Any {
    override operator fun invoke(scope: Scope, params: DefinitionParameters): Any =
        SyncPrefs(scope.get<Context>())
}
