/*
 * Returns the top entry of the my-page contents, read on the IO dispatcher.
 */
package app.data.repository

import app.data.enums.EntryStatus
import kotlinx.coroutines.withContext

suspend fun StaticDataRepository.fetchMyPageAd(): String? {
    return withContext(dispatchersProvider.io) {
        val entryStatus = EntryStatus.fromValue(userPreference.groupEntryStatus)
        // Only an entered user with a non-empty group type gets the group's contents; any other
        // case uses the default contents.
        if (entryStatus == EntryStatus.ENTERED) {
            val groupType = userPreference.groupType
            if (groupType == null || groupType == "") {
                staticApi.initContentsAsync().await().myPage.top
            } else {
                staticApi.initContentsAsyncFromGroup(groupType).await().myPage.top
            }
        } else {
            staticApi.initContentsAsync().await().myPage.top
        }
    }
}
