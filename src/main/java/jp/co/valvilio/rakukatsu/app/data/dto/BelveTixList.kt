/*
 * Holds one page of FacilityData items together with its paging metadata.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

class BelveTixList(

    var data: List<FacilityData> = emptyList(),

    var meta: PagingMetaResponse
)
