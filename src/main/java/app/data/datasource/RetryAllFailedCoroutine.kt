package app.data.datasource

/**
 * Wraps a plain action so it can be called as a suspend function.
 */
class RetryAllFailedCoroutine(private val action: () -> Unit) {

    suspend operator fun invoke() {
        return action()
    }
}
