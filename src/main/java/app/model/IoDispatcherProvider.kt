/*
 * Supplies Dispatchers.IO, the pool meant for blocking work, wherever a DispatchersProvider is
 * needed.
 */
package app.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class IoDispatcherProvider : DispatchersProvider {
    override fun getDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
