/*
 * Gets the scope's Context and returns the result of provideFusedLocationClient for it, typed as
 * Any. The caller's parameters are not read.
 */
package app.di.definitions

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextBoundService : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val context: Context = scope.get()
        return provideFusedLocationClient(context)
    }
}
