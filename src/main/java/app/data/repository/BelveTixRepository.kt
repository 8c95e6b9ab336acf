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
    /**
     * Runs the request and mapping on the dispatcher chosen by dispatchersProvider.
     */
    suspend fun fetchBelveTixDetail(belveTixId: Int) = withContext(dispatchersProvider.getDispatcher()) {
        with(seniorApi.fetchBelveTixDetail(belveTixId = belveTixId).await()) {
            // Address joins prefecture, city, address1 and address2 with no separator. Period
            // reads "<start date> <start time> - <end date> <end time>".
            BelveTixListData(id = id,
                    imageUrl = image_url,
                    name = name,
                    address = "${organizer?.prefecture}${organizer?.city}${organizer?.address1}${organizer?.address2}",
                    description = description,
                    ruleText = rule_text,
                    attentionText = attention_text,
                    belveTixType = BelveTixType.fromValue(rallyType = rally_type),
                    maxStamp = max_stamp,
                    period = "${DateHelper.formatDate(date = start_date)} ${DateHelper.formatTime(date = start_date)} - ${DateHelper.formatDate(
                            date = end_date)} ${DateHelper.formatTime(date = end_date)}", grantPoint = grant_point)
        }
    }
}
