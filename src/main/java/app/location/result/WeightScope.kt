/*
 * Coroutine scope whose getter returns Dispatchers.IO on each access, so coroutines launched from
 * it run on the IO thread pool.
 */
package app.location.result

import app.core.LoginManager
import app.data.repository.WeightRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class WeightScope (weightRepository: WeightRepository, loginManager: LoginManager) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO
}
