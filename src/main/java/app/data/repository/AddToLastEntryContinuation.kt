/*
 * Passes a positive step count to the data source's addToLatestStep; zero or negative counts leave
 * storage untouched.
 */
package app.data.repository

class AddToLastEntryContinuation(
    private val repository: StepRepository,
    private val steps: Int
) {
    suspend operator fun invoke() {
        // 値がなにも取れなかったら何もしない
        if ( steps > 0 ) {
            repository.stepDataSource
                .addToLatestStep(steps)
        }
    }

}
