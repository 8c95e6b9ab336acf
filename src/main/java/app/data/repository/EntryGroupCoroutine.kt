package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.GroupEntryResponse

suspend fun GroupingRepository.entryGroup(allowEntering: Boolean): GroupEntryResponse {
    // Any false value is sent as "rejected", so only these two strings are posted.
    val status: String = if (allowEntering) "entered" else "rejected"
    val deferred = api.postGroupEntryStatus(status)
    val groupResponse: GroupEntryResponse = deferred.await()
    return groupResponse
}
