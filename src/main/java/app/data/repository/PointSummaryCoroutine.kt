/*
 * Requests the point summary through the repository's API, passing the fixed argument 2, and
 * returns the awaited data.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.dto.PointSummaryData

class PointSummaryCoroutine(private val repository: MemberInformationRepository) {

    suspend operator fun invoke(): PointSummaryData {
        val data = repository.memberInformationApi.postPointSummary(2).await()
        return data
    }
}
