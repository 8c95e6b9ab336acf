package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * One page of stamp rallies with its paging links and meta; all three are required.
 */
@JsonClass(generateAdapter = true)
data class BelveTixListResponse(
    val data: List<BelveTixResponse>,
    val links: BelveTixListLinksResponse,
    val meta: BelveTixListMetaResponse
)
