package yg

import event.MutableLiveEvent
import fg.GraphPeriod
import org.threeten.bp.LocalDate
import retrofit2.HttpException
import java.io.IOException

/**
 * What the lists of blood pressure, heart rate and sleep share: the period shown ([graphPeriod]
 * and a day inside it, [target]), paging to the period before or after (never past today), and one
 * load of the period's records at a time. Each finished load fires [liveDataSource], which the
 * graph above the list follows.
 */
abstract class HealthRecordListViewModel<R> : BaseViewModel() {

    /** One period of records as the API returns it. */
    class Page<R>(
        val target: String,
        val displayTarget: String,
        val average: String?,
        val range: String?,
        val records: List<R>,
        val available: Boolean,
        val enterable: Boolean
    )

    var graphPeriod: GraphPeriod = GraphPeriod.WEEK
        protected set

    /** A day of the period shown, yyyy-MM-dd. */
    var target: String = LocalDate.now().toString()
        protected set

    var loading = false
        protected set

    /** False while the user's plan does not reach the period shown. */
    var available = true
        protected set

    val liveDataSource = MutableLiveEvent<Unit>()

    /** Counts loads begun; only the latest one may change what is shown. */
    private var loadSeq = 0

    protected abstract suspend fun fetch(period: GraphPeriod, target: String): Page<R>

    protected abstract fun onLoadingChanged(loading: Boolean)

    protected abstract fun onLoaded(page: Page<R>)

    /** A load failed: [isNetwork] when the server could not be reached, [isSessionExpired] on 401. */
    protected abstract fun onFailed(e: Exception, isNetwork: Boolean, isSessionExpired: Boolean)

    suspend fun loadPeriod() {
        val seq = ++loadSeq
        loading = true
        onLoadingChanged(true)
        try {
            val page = fetch(graphPeriod, target)
            if (seq != loadSeq) return
            page.target.take(10).takeIf { it.length == 10 }?.let { target = it }
            available = page.available
            onLoaded(page)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            if (seq != loadSeq) return
            onFailed(e, e is IOException, (e as? HttpException)?.code() == 401)
        } finally {
            if (seq == loadSeq) {
                loading = false
                onLoadingChanged(false)
                liveDataSource.call(Unit)
            }
        }
    }

    fun fixPeriod(period: GraphPeriod) {
        graphPeriod = period
        launch(false) { loadPeriod() }
    }

    fun prevPeriod() {
        target = step(-1L).toString()
        launch(false) { loadPeriod() }
    }

    fun nextPeriod() {
        if (!hasNextPeriod()) return
        target = step(1L).toString()
        launch(false) { loadPeriod() }
    }

    /** Whether the period after the one shown has begun. */
    fun hasNextPeriod(): Boolean = !periodStart(step(1L)).isAfter(LocalDate.now())

    private fun step(count: Long): LocalDate {
        val date = LocalDate.parse(target)
        return when (graphPeriod) {
            GraphPeriod.DAY -> date.plusDays(count)
            GraphPeriod.WEEK -> date.plusWeeks(count)
            GraphPeriod.MONTH -> date.plusMonths(count)
            GraphPeriod.YEAR -> date.plusYears(count)
        }
    }

    private fun periodStart(date: LocalDate): LocalDate = when (graphPeriod) {
        GraphPeriod.DAY -> date
        GraphPeriod.WEEK -> date.minusDays((date.dayOfWeek.value % 7).toLong())
        GraphPeriod.MONTH -> date.withDayOfMonth(1)
        GraphPeriod.YEAR -> date.withDayOfYear(1)
    }
}
