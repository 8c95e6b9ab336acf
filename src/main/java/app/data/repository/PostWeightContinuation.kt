/*
 * Posts all given weights in one SeniorApi call, each turned into a WeightRequest with its date
 * formatted by DateHelper.formatForRequest; an empty list still sends a request.
 */
package app.data.repository

import app.model.DateHelper
import jp.co.valvilio.rakukatsu.app.data.api.request.WeightRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse
import jp.co.valvilio.rakukatsu.app.data.dto.Weight

suspend fun WeightRepository.postWeightContinuation(weights: List<Weight>): ResultResponse {
    return seniorApi.postWeight(weights.map { WeightRequest(it.weight, weight_on = DateHelper.formatForRequest(date = it.date)) }).await()
}
