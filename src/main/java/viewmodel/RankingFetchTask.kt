/*
 * Wraps fetchRanking for one category as a suspend block run in a coroutine scope; neither the
 * scope nor the continuation is used.
 */
package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the seasonal ranking of [categoryId]. */
class RankingFetchTask(
    private val viewModel: MoE2023RankingViewModel,
    private val categoryId: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchRanking(categoryId)
}
