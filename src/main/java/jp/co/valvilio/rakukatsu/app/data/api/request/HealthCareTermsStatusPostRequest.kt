/*
 * Request body whose single flag tells whether the health care terms were accepted.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class HealthCareTermsStatusPostRequest(
    val accepted_flag: Boolean
)
