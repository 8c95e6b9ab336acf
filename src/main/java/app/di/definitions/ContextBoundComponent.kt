/*
 * Wraps the Context found in the scope in a fresh AppResources each time the definition is
 * invoked. The parameters are unused.
 */
package app.di.definitions

import android.content.Context
import app.model.AppResources
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextBoundComponent : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val context: Context = scope.get()
        return AppResources(context)
    }
}
