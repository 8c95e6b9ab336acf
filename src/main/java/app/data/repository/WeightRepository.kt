/*
 * Gathers weight operations: posting goes to SeniorApi, and upsertWeight writes a Measurement into
 * the DAO behind dataSource. Each member delegates to an extension function.
 */
package app.data.repository

import app.data.db.dao.DataCache
import app.data.db.entity.Measurement
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse
import jp.co.valvilio.rakukatsu.app.data.dto.Weight
import java.util.Date

class WeightRepository(
        val seniorApi: SeniorApi,
        val dataSource: DataCache,
        val dispatchersProvider: DispatchersProvider
) {
    suspend fun postWeights(weights: List<Weight>): ResultResponse = postWeightContinuation(weights)

    /**
     * Not suspending, so the database transaction runs on the calling thread.
     */
    fun upsertWeight(date: Date, weight: Double, isLocal: Boolean?) = upsertWeightContinuation(date, weight, isLocal)

    fun findWeightBy(date: Date): Measurement? = weightFindByCoroutine(date)

    fun findPeriod(startDate: Date, endDate: Date): List<Measurement> = weightFindPeriodCoroutine(startDate, endDate)
}
