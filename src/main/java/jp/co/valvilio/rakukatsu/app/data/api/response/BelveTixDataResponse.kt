/*
 * Models a stamp rally response: per-rally entries, overall stamp counts, and an optional error
 * message.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

class BelveTixDataResponse(
    var user_stamprallies: List<BelveTixDetailDataResponse> = emptyList(),
    var stamp_meta: StampMetaDataResponse,
    var error: String?
)
