package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixDataResponse

/**
 * Returns the raw response unmapped, without the dispatcher switch used in fetchBelveTixDetail.
 */
suspend fun BelveTixRepository.fetchBelveTixSheetContinuation(sheetId: Int): BelveTixDataResponse = seniorApi.fetchBelveTixSheet(id = sheetId).await()
