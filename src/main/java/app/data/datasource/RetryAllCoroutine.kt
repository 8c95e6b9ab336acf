/*
 * Wraps a no-argument block so that calling the instance like a function runs it.
 */
package app.data.datasource

class RetryAllCoroutine (private val block: () -> Unit){
    operator fun invoke(){
        block()
    }
}
