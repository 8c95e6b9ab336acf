/*
 * Gets the Context from the scope and returns provideLocationManager's result for it. The
 * DefinitionParameters argument goes unused.
 */
package app.di.definitions

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextScopedService : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val context: Context = scope.get()
        return provideLocationManager(context)
    }
}
