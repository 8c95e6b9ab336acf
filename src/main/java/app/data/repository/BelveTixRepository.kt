/*
 * Loads one stamp-rally record from SeniorApi and flattens it into a BelveTixListData for display,
 * running the detail call on the dispatcher from dispatchersProvider; fetchStampRallies passes its
 * id on as the sheet id.
 */
package app.data.repository

import app.deeplink.BelveTixType
import app.model.DateHelper
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.BelveTixListData
import kotlinx.coroutines.withContext

class BelveTixRepository(
        val seniorApi: SeniorApi,
        val dispatchersProvider: DispatchersProvider
) {
    suspend fun fetchBelveTixDetail(belveTixId: Int) = withContext(dispatchersProvider.getDispatcher()) {
        with(seniorApi.fetchBelveTixDetail(id = belveTixId).await()) {
            // Any null organizer or address part becomes an empty string, so a missing organizer
            // yields an empty address; event_date reads as start date, start time, a dash, then
            // end date and end time.
            BelveTixListData(id = id,
                    image = image_url,
                    name = name,
                    address = "${organizer?.prefecture ?: ""}${organizer?.city ?: ""}${organizer?.address1 ?: ""}${organizer?.address2 ?: ""}",
                    description = description,
                    rule_text = rule_text,
                    attention_text = attention_text,
                    rally_type = BelveTixType.fromValue(value = rally_type),
                    max_stamp = max_stamp,
                    event_date = "${DateHelper.formatDate(date = start_date)} ${DateHelper.formatTime(date = start_date)} - ${DateHelper.formatDate(
                            date = end_date)} ${DateHelper.formatTime(date = end_date)}", grant_point = grant_point)
        }
    }

    suspend fun fetchStampRallies(belveTixId: Int) = fetchBelveTixSheetContinuation(belveTixId)
}
