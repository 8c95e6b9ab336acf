package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.GroupEntryResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun GroupingRepository.entryGroup(allowEntering: Boolean): GroupEntryResponse {
    // Any false value is sent as "rejected", so only these two strings are posted.
    val status: String = if (allowEntering) "entered" else "rejected"
    val deferred = api.postGroupEntryStatus(status)
    val groupResponse: GroupEntryResponse = deferred.await()
    return groupResponse
}

/**
 * Posts the user's answer to the group invitation through the repository's API; run inside
 * withContext on the repository's dispatcher (WebViewViewModel.onGroupEntry).
 */
class EntryGroupCoroutine(
    private val repository: SeniorDataRepository,
    private val allowEntering: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend CoroutineScope.() -> GroupEntryResponse {
    override suspend fun invoke(coroutineScope: CoroutineScope): GroupEntryResponse =
        GroupingRepository(repository.seniorApi).entryGroup(allowEntering)
}
