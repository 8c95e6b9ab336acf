package app.data.repository

import app.data.db.dao.DataCache
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi

/**
 * upsertWeightContinuation casts dataSource, so it must be a WeightDaoImpl.
 */
class WeightRepository(
        val seniorApi: SeniorApi,
        val dataSource: DataCache,
        val dispatchersProvider: DispatchersProvider
)
