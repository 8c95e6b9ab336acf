package af

import android.content.Context
import java.util.concurrent.ExecutorService

/**
 * Queues events in the repository and sends them to the collector on the executor, up to 16 at a
 * time as a JSON array; events leave the queue once the collector accepted them (2xx), and stay
 * for the next send otherwise. [onSent] learns how many went out.
 */
class EventSender(
    private val repository: SleepDetailObserver3,
    val executor: ExecutorService,
    private val urlClient: UrlClient,
    private val onSent: ((Int) -> Unit)?,
    context: Context
) {
    private val logger = Logger()

    fun send(eventJson: String) {
        executor.execute {
            repository.insert(eventJson)
            flush()
        }
    }

    @Synchronized
    private fun flush() {
        while (true) {
            val batch = repository.load(16)
            if (batch.isEmpty()) {
                return
            }
            val code = urlClient.post(batch.joinToString(",", "[", "]") { it.second })
            if (code !in 200..299) {
                logger.warn("Sending ${batch.size} events to ${urlClient.url} failed: $code")
                return
            }
            repository.delete(batch.map { it.first })
            onSent?.invoke(batch.size)
        }
    }
}
