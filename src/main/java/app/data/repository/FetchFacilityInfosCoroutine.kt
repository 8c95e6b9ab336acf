/*
 * Loads the initial facility list from the static API's init contents on the IO dispatcher, using
 * group-specific contents only for a user whose entry status is ENTERED.
 */
package app.data.repository

import app.data.enums.EntryStatus
import jp.co.valvilio.rakukatsu.app.data.api.response.InitFacilityList
import kotlinx.coroutines.withContext

suspend fun StartRepository.fetchFacilityInfos(): List<InitFacilityList?>? = withContext(dispatchersProvider.io) {
    val fetchFacilityList: List<InitFacilityList?>? =
        when (EntryStatus.fromValue(userPreference.groupEntryStatus)) {
            EntryStatus.ENTERED -> {
                val groupName = userPreference.groupType
                // An entered user with a null or empty group type falls back to the general
                // contents.
                if (groupName.isNullOrEmpty())
                    staticApi.initContentsAsync().await().facilityView.list
                else
                    staticApi.initContentsAsyncFromGroup(groupName).await().facilityView.list
            }
            else -> staticApi.initContentsAsync().await().facilityView.list
        }
    return@withContext fetchFacilityList
}
