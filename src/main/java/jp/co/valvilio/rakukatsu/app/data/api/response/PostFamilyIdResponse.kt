/*
 * Carries an id and a result, either of which may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class PostFamilyIdResponse(
        val id: Long?,
        val result: Long?
)
