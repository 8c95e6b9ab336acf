/*
 * Models one stamp rally entry with its id, display name, and whether it has been stamped.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

class BelveTixDetailDataResponse(
    val id: Int,
    val name: String,
    val stamped: Boolean
)
