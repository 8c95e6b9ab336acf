/*
 * Converts each DatedCount into a WalkRequest, with the count as a decimal string and the date
 * formatted by DateHelper.Clock, then posts the whole list in one call and returns the awaited
 * ResultResponse.
 */
package app.data.repository

import app.data.db.entity.DatedCount
import app.model.DateHelper
import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse

class PostWalkingContinuation(
    private val repository: HealthRepository,
    private val walkRecords: List<DatedCount>
) {

    suspend operator fun invoke(): ResultResponse {
        val result = mutableListOf<WalkRequest>()
        walkRecords.forEach { record ->
            result.add(
                WalkRequest(
                    step_cnt = record.count.toString(),
                    walking_on = DateHelper.Clock.format(record.date)
                )
            )
        }
        return repository.seniorApi.postWalking(walks = result).await()
    }

}
