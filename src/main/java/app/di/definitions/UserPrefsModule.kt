/*
 * Koin definition that constructs UserPrefs from the Context resolved in the scope, with no
 * qualifier; caller parameters are not read.
 */
package app.di.definitions

import android.content.Context
import app.preferences.UserPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserPrefsModule : Lambda<UserPrefs>(2), (Scope, DefinitionParameters) -> UserPrefs {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UserPrefs {
        return UserPrefs(scope.get<Context>(Context::class, null, null))
    }
}
