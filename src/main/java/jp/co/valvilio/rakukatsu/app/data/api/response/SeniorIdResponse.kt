/*
 * Holds a senior id, which may be null when the response omits it.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

class SeniorIdResponse(
    val senior_id: String?
)
