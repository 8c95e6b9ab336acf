/*
 * Coroutine body that resolves the lazily held AppConfigRepository and returns whatever
 * fetchAppConfig produces, typed only as Any?.
 */
package app.databinding

import app.data.repository.AppConfigRepository
import kotlinx.coroutines.CoroutineScope

class FetchAppConfigResultCoroutine(private val configLazy: Lazy<AppConfigRepository>) : suspend CoroutineScope.() -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        return configLazy.value.fetchAppConfig()
    }
}
