package app.di.definitions

import android.content.Context
import app.core.LoginManager
import app.preferences.SyncPrefs
import app.ui.viewmodel.EventViewModel
import app.ui.viewmodel.SignalViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin modules, as App starts them: the definition lambdas of this package, registered
 * under the types they build.
 */
object AppModules {

    private val definitionsModule = module {
        single(definition = PedometerPrefsModule)
        single(definition = UserPrefsModule)
        factory { ContextStoreDefinition(this, it) as SyncPrefs }
        viewModel { EmptyRepositoryDefinition(this, it) as EventViewModel }
        viewModel { SessionFeatureDefinition(this, it) as SignalViewModel }
    }

    val modules: List<Module> = listOf(definitionsModule, networkModule, appModule)

    /** The login SDK's manager; it can be built once per process. */
    fun createLoginManager(context: Context): LoginManager = LoginManager.Builder(context).build()
}
