/*
 * Carries a family id, a list of its user ids and a request_user_shared_flag.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PutFamilyRequestShareRequest(
    val family_id: Long,
    val family_user_ids: List<Long>,
    val request_user_shared_flag: Boolean
)
