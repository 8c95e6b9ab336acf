/*
 * Exposes SeniorApi and dispatchersProvider as public properties and declares no methods.
 */
package app.data.repository

import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi

class SeniorDataRepository(
    val seniorApi: SeniorApi,
    val dispatchersProvider: DispatchersProvider
)
