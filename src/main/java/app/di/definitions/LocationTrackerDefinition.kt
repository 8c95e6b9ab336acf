/*
 * Builds a LocationUpdateCallback from the Context, LocationManager, LocationSettings and a
 * q0.d.a.d.i.a instance, all fetched from the scope. Parameters are ignored.
 */
package app.di.definitions

import android.content.Context
import android.location.LocationManager
import app.data.repository.LocationSettings
import app.location.result.LocationUpdateCallback
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationTrackerDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val context: Context = scope.get()
        val manager: LocationManager = scope.get()
        val locationSettings: LocationSettings = scope.get()
        // Looked up by exactly the type q0.d.a.d.i.a, so a binding must exist for that type.
        val fusedLocationProviderClient: q0.d.a.d.i.a = scope.get()
        return LocationUpdateCallback(
            context, manager, locationSettings, fusedLocationProviderClient
        )
    }
}
