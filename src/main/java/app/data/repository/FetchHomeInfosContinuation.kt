/*
 * Loads the home view from the static API, using the group-specific endpoint only when the stored
 * entry status is ENTERED and the stored group type is non-empty.
 */
package app.data.repository

import app.data.enums.EntryStatus

class FetchHomeInfosContinuation(
    private val repository: StartRepository
) {
    suspend operator fun invoke() =
        if (EntryStatus.fromValue(repository.userPreference.groupEntryStatus) == EntryStatus.ENTERED) {
            val groupId = repository.userPreference.groupType

            // A null or empty group type falls back to the ungrouped call even for an entered
            // user.
            when {
                groupId.isNullOrEmpty() -> repository.staticApi.initContentsAsync().await().homeView
                else -> repository.staticApi.initContentsAsyncFromGroup(groupId).await().homeView
            }
        } else {
            // 未入会の場合は groupID 不要
            repository.staticApi.initContentsAsync().await().homeView
        }

}
