/*
 * Koin definition that resolves the Context from the scope and hands construction to
 * AppModules.createLoginManager rather than calling a LoginManager constructor.
 */
package app.di.definitions

import android.content.Context
import app.core.LoginManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginManagerModule : Lambda<LoginManager>(2), (Scope, DefinitionParameters) -> LoginManager {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LoginManager {
        return AppModules.createLoginManager(scope.get<Context>(Context::class, null, null))
    }
}
