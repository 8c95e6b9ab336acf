package app.data.repository

import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi

/**
 * Holds the API and dispatchers but declares no members of its own.
 */
class SeniorRepository(
    private val seniorApi: SeniorApi,
    private val dispatchersProvider: DispatchersProvider
)
