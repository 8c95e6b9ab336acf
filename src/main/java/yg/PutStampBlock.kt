package yg

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Puts yesterday's walking stamp; launched by the walking mission's stamp button. */
class PutStampBlock(
    private val viewModel: WalkingMissionViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.putStamp()
}
