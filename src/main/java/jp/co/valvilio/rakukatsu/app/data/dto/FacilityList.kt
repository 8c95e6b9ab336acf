/*
 * Holds one page of facilities with paging metadata; data defaults to an empty list.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

class FacilityList(var data: List<FacilityData> = listOf(), var meta: PagingMetaResponse)
