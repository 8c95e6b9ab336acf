/*
 * Holds user, plan, booking, point and topic data. Outside this class, group and grouping_name can
 * be read but not reassigned.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

class StartData internal constructor(
    val user_id: String? = null,
    internal val user_plan: List<StartUserPlan>? = null,
    val today: Today? = null,
    booking: List<StartDateDetail>? = emptyList(),
    val point: Int? = 0,
    grouping_name: String? = null,
    group: Group? = null,
    val topics: List<Topic>? = null
) {

    /**
     * The plain constructor parameter is copied here into a property whose setter is private.
     */
    var group: Group? = group
        private set
    var grouping_name: String? = grouping_name
        private set
    /**
     * A missing or null booking list reads as empty.
     */
    val booking: List<StartDateDetail> = booking ?: emptyList()
}
