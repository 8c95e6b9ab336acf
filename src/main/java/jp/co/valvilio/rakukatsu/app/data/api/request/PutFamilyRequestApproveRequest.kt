/*
 * Carries a single review_flag and nothing else for an approve request.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PutFamilyRequestApproveRequest(
    val review_flag: Boolean
)
