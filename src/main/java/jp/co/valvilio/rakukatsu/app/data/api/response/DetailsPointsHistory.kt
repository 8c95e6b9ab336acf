package jp.co.valvilio.rakukatsu.app.data.api.response

import app.base.ApiScope
import java.util.Date

/**
 * Keys are read by property name, so achievemented_at must stay snake_case.
 */
data class DetailsPointsHistory (
    @ApiScope val date: Date,
    val achievemented_at:String,
    val check_in_facilities:List<CheckInFacilitiesPointsHistory>
)
