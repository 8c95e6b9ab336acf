/*
 * Carries one read-only string field named test and no other data.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class DetailResponse (
        val test: String
)
