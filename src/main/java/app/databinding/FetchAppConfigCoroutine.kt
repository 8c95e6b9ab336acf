/*
 * Coroutine body that resolves the lazily held NotificationRepository and asks it for the unread
 * count, discarding the result.
 */
package app.databinding

import app.data.repository.NotificationRepository
import kotlinx.coroutines.CoroutineScope

class FetchAppConfigCoroutine(private val configLazy: Lazy<NotificationRepository>) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        this.configLazy.value.fetchUnreadCount()
    }
}
