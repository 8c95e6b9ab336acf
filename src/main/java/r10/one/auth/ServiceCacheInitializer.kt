package r10.one.auth

import android.content.Context
import androidx.startup.Initializer
import uj.AppContextProvider

class ServiceCacheInitializer: Initializer<Unit> {
    /**
     * Stores the application context so the shared provider never holds a shorter-lived context.
     */
    override fun create(context: Context) {
        /** Provide the context to the object */
        AppContextProvider.instance.appContext = context.applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        /** No dependencies exists */
        return emptyList()
    }
}
