package app.data.repository

import app.data.db.entity.DatedCount
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi

/**
 * Same shape as SeniorDataRepository; continuations use its API property directly.
 */
class HealthRepository(
    val seniorApi: SeniorApi,
    val dispatchersProvider: DispatchersProvider
) {
    suspend fun postWalkingData(walkRecords: List<DatedCount>) = PostWalkingContinuation(this, walkRecords)()
}
