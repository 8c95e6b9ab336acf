/*
 * Sends two POST requests to the member information service: one for user info with no parameters,
 * and one for a point summary whose only form field, term_point_summary_type, is the caller's
 * status integer.
 */
package jp.co.valvilio.rakukatsu.app.data.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

import kotlinx.coroutines.Deferred

import jp.co.valvilio.rakukatsu.app.data.dto.PointSummaryData
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData

interface MemberInformationApi {
    @POST("engine/api/MemberInformation/GetUserInfoSafe/20170926")
    @Headers("Cache-Control: no-cache")
    fun postUserInfo(): Deferred<UserInfoData>

    @POST("engine/api/MemberInformation/GetPointSummarySafe/20180528")
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    fun postPointSummary(@Field("term_point_summary_type") status: Int): Deferred<PointSummaryData>
}
