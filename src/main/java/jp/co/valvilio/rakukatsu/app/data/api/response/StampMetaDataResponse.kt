/*
 * Holds stamp rally counts: the total number of stamps and how many are stamped.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

class StampMetaDataResponse(
    val total: Int,
    val stamped: Int
)
