/*
 * Lists family user ids as Long values; the list may be empty.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PutFamilyRequestApplyRequest(
    val family_user_ids: List<Long>
)
