package yg

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends yesterday's steps read from Google Fit and reloads the card; the refresh menu runs it. */
class UseGoogleFitBlock(
    private val viewModel: WalkingMissionViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.useGoogleFit()
}
