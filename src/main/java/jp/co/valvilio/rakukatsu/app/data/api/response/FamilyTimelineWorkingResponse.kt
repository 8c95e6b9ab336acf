/*
 * Carries a single integer step count and nothing else.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyTimelineWorkingResponse(
    val step_cnt: Int
)
