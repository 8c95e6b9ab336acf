/*
 * Declares the Retrofit routes of the main REST back end: events and facilities, profile and
 * device registration, bookings, points, notices, tickets, walking, rankings, friends, campaigns,
 * subscription, family sharing and health records. Retrofit turns each annotated method into an
 * HTTP request. Its path has no leading slash, so it is resolved under the base URL's own path
 * instead of replacing it. Every method returns Deferred rather than suspending, so the Retrofit
 * instance needs a call adapter that produces Deferred, and callers await the result. Schedule,
 * facility, profile and device have both a v1/front route and a v1/front/auth route; the Auth,
 * Connected and Authenticated variants use the auth one.
 */
package jp.co.valvilio.rakukatsu.app.data.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

import jp.co.valvilio.rakukatsu.app.data.api.request.BloodPressureRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.HeartRateRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.PostUserHeightRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.UserHealthMarkRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.UserSleepTimeRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.UserWeightRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressureDeleteResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressureDetailResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRateDetailResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeDetailResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.WeightDetailResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressureListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressurePostResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.HealthMarkResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRateDeleteResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRateListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRatePostResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeDayResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeDeleteResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimePostResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.UserHeightResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.WeightDeleteResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.WeightPostResponse
import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.PostFamilyRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.PostFamilyRequestRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.PostFamilyUserRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.PutFamilyRequestApplyRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.PutFamilyRequestApproveRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.PutFamilyRequestShareRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.PutFamilyUserRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.FamilyPageInvitationResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.FamilyStartResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.FamilyTimelineResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.FamilyTimelineUpdateLikeResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserDetailResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserIconsResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUsersFamilyUserResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PostFamilyIdResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PostFamilyResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PutFamilyResultCodeResponse
import jp.co.valvilio.rakukatsu.app.data.api.request.WeightRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.AcceptCheckDataResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BookingListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.CampaignDetailResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.CampaignEntryDataResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.DailyChallengeResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.DefaultResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.DeleteFriendResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.FriendInfoResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.FriendListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.DeviceIdResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.GroupEntryResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.InfoCheckResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.InvitationCodeResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.InvitationMessageTemplateResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.MyBookingListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.ImportantNotificationListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationDetailResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.MoE2023RankingListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PointsHistoryResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PostWalkingRewardStampResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PostWalkingStampResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PreStoreResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.RankingListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.RankingMyTeamResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SendInvitationCodeResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SeniorIdResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SubscriptionBannerResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixDataResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.UnreadNotificationsResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.UserResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.WalkingStampResponse
import jp.co.valvilio.rakukatsu.app.data.dto.EventInfo
import jp.co.valvilio.rakukatsu.app.data.dto.EventList
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityList
import jp.co.valvilio.rakukatsu.app.data.dto.PartnerSubscriptionUserPlan
import jp.co.valvilio.rakukatsu.app.data.dto.StartData
import jp.co.valvilio.rakukatsu.app.data.dto.TotalPointData

/**
 * Methods that share a path but differ in parameters are Kotlin overloads. Retrofit reads each
 * overload's annotations on their own, so each one builds its own query string.
 */
interface SeniorApi {

    @GET("v1/front/schedule")
    fun fetchEventListAsync(
        @Query("page") page: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("genre_id") genreId: Int,
        @Query("order") order: String
    ): Deferred<EventList>

    /**
     * Builds the same URL as the overload above called with null coordinates, so either one fits
     * when no location is known.
     */
    @GET("v1/front/schedule")
    fun fetchEventListAsync(
        @Query("page") page: Int,
        @Query("genre_id") genreId: Int,
        @Query("order") order: String
    ): Deferred<EventList>

    /**
     * Same query set as fetchEventListAsync, but under the auth prefix. A null lat or lng is
     * dropped here too.
     */
    @GET("v1/front/auth/schedule")
    fun fetchEventListConnectedAsync(
        @Query("page") page: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("genre_id") genreId: Int,
        @Query("order") order: String
    ): Deferred<EventList>

    /**
     * Auth schedule list without coordinates. page, genre_id and order are non-null, so all three
     * are always in the query.
     */
    @GET("v1/front/auth/schedule")
    fun fetchEventListConnectedAsync(
        @Query("page") page: Int,
        @Query("genre_id") genreId: Int,
        @Query("order") order: String
    ): Deferred<EventList>

    /**
     * Event detail by numeric id on the public route. fetchEventDetailAuth reads the same
     * EventInfo type from the auth route.
     */
    @GET("v1/front/schedule/{id}")
    fun fetchEventDetail(@Path("id") id: Int): Deferred<EventInfo>

    @GET("v1/front/auth/schedule/{id}")
    fun fetchEventDetailAuth(@Path("id") id: Int): Deferred<EventInfo>

    /**
     * Facility detail follows the same public/auth pair as the event detail. The id fills one path
     * segment.
     */
    @GET("v1/front/facility/{id}")
    fun fetchFacilityDetail(@Path("id") id: Int): Deferred<FacilityData>

    @GET("v1/front/auth/facility/{id}")
    fun fetchFacilityDetailAuth(@Path("id") id: Int): Deferred<FacilityData>

    /**
     * Facility list with optional coordinates. A null lat or lng is left out of the query, while
     * page is always sent.
     */
    @GET("v1/front/facility")
    fun fetchFacilityList(
        @Query("page") page: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?
    ): Deferred<FacilityList>

    /**
     * Sends only page, on the same path as the overload above. It matches that overload called
     * with both coordinates null.
     */
    @GET("v1/front/facility")
    fun fetchFacilityList(@Query("page") page: Int): Deferred<FacilityList>

    /**
     * Auth counterpart of the facility list, with the same null rule for lat and lng.
     */
    @GET("v1/front/auth/facility")
    fun fetchFacilityListConnected(
        @Query("page") page: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?
    ): Deferred<FacilityList>

    @GET("v1/front/auth/facility")
    fun fetchFacilityListConnected(@Query("page") page: Int): Deferred<FacilityList>

    /**
     * The trailing slash is part of the relative path and is sent as written, so removing it
     * changes the URL the server receives.
     */
    @GET("v1/front/auth/start/")
    fun fetchStartData(): Deferred<StartData>

    /**
     * Reads the profile from the auth route, keyed by the imei query. fetchSeniorId below sends
     * the same parameter to the public profile route and decodes a different response type.
     */
    @GET("v1/front/auth/profile")
    fun fetchUser(@Query("imei") imei: String): Deferred<UserResponse>

    @GET("v1/front/profile")
    fun fetchSeniorId(@Query("imei") imei: String): Deferred<SeniorIdResponse>

    @FormUrlEncoded
    @POST("v1/front/auth/user")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun postUser(@Field("name") lastNameKanji: String,
                 @Field("name_kana") lastNameKkana: String,
                 @Field("tel") phone: String,
                 @Field("email") email: String,
                 @Field("gender") gender: String,
                 @Field("birthday") birthDay: String,
                 @Field("zip_code") postCode: String,
                 @Field("prefecture") prefectureCode: String,
                 @Field("city") cityCode: String,
                 @Field("address1") address1: String,
                 @Field("address2") address2: String): Deferred<DefaultResponse>

    /**
     * Takes the same eleven keys as postUser but is sent as a PUT to user/update. Both build the
     * same body, so one form can feed either call.
     */
    @FormUrlEncoded
    @PUT("v1/front/auth/user/update")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun putUser(
        @Field("name") lastNameKanji: String,
        @Field("name_kana") lastNameKkana: String,
        @Field("tel") phone: String,
        @Field("email") email: String,
        @Field("gender") gender: String,
        @Field("birthday") birthDay: String,
        @Field("zip_code") postCode: String,
        @Field("prefecture") prefectureCode: String,
        @Field("city") cityCode: String,
        @Field("address1") address1: String,
        @Field("address2") address2: String
    ): Deferred<DefaultResponse>

    /**
     * coupon_id[] is sent once per list element: [3, 7] becomes two coupon_id[] entries, 3 then 7.
     * An empty list adds no coupon entry. The other eight fields are non-null and always sent.
     */
    @FormUrlEncoded
    @POST("v1/front/auth/booking_payment_step/pre_store/")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun postPreStore(
        @Field("schedule_id") scheduleId: Int,
        @Field("user_name") userName: String,
        @Field("user_name_kana") userNameKana: String,
        @Field("user_tel") userTel: String,
        @Field("user_email") userEmail: String,
        @Field("user_gender") userGender: String,
        @Field("payment_status") paymentStatus: String,
        @Field("user_birthday") userBirthday: String,
        @Field("coupon_id[]") couponIds: List<Int>
    ): Deferred<PreStoreResponse>

    /**
     * Same nine keys as postPreStore, sent to the booking route and decoded as DefaultResponse
     * instead of PreStoreResponse. The coupon list expands the same way.
     */
    @FormUrlEncoded
    @POST("v1/front/auth/booking/")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun postBooking(
        @Field("schedule_id") scheduleId: Int,
        @Field("user_name") userName: String,
        @Field("user_name_kana") userNameKana: String,
        @Field("user_tel") userTel: String,
        @Field("user_email") userEmail: String,
        @Field("user_gender") userGender: String,
        @Field("payment_status") paymentStatus: String,
        @Field("user_birthday") userBirthday: String,
        @Field("coupon_id[]") couponIds: List<Int>
    ): Deferred<DefaultResponse>

    /**
     * Sends the imei as the only form field to the public device route. postDeviceIdAuthenticated
     * sends the same field to the auth route and decodes the same DeviceIdResponse.
     */
    @FormUrlEncoded
    @POST("v1/front/device")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun postDeviceId(@Field("imei") imei: String): Deferred<DeviceIdResponse>

    @FormUrlEncoded
    @POST("v1/front/auth/device")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun postDeviceIdAuthenticated(@Field("imei") imei: String): Deferred<DeviceIdResponse>

    @GET("v1/front/auth/user_action/total_point")
    fun fetchTotalPoints(): Deferred<TotalPointData>

    /**
     * year and month fill one path segment, joined by a hyphen. Each is sent exactly as the caller
     * formats it, with no padding added here. Retrofit percent-encodes each value, so a slash
     * inside one cannot split the segment.
     */
    @GET("v1/front/auth/user_action/{year}-{month}")
    fun fetchUserAction(
        @Path("year") year: String,
        @Path("month") month: String
    ): Deferred<PointsHistoryResponse>

    /**
     * The booking id travels as the form field id in the PUT body, not in the path.
     */
    @FormUrlEncoded
    @PUT("v1/front/auth/booking/cancel")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun cancelBooking(@Field("id") id: Int): Deferred<DefaultResponse>

    /**
     * Shares its path with fetchMyBookingList. This form sends no page parameter, and the two
     * decode into different response types.
     */
    @GET("v1/front/auth/booking")
    fun fetchBookingList(): Deferred<BookingListResponse>

    @GET("v1/front/auth/booking")
    fun fetchMyBookingList(@Query("page") page: Int): Deferred<MyBookingListResponse>

    /**
     * The cancelled and attended lists take the same page query and response type as
     * fetchMyBookingList. Only the last path segment differs.
     */
    @GET("v1/front/auth/booking/cancelled")
    fun fetchMyBookingCancelledList(@Query("page") page: Int): Deferred<MyBookingListResponse>

    @GET("v1/front/auth/booking/attended")
    fun fetchMyBookingAttendedList(@Query("page") page: Int): Deferred<MyBookingListResponse>

    /**
     * The booking id fills the accept_check path segment. The answer decodes as
     * AcceptCheckDataResponse.
     */
    @GET("v1/front/auth/booking/accept_check/{id}")
    fun fetchAcceptCheckBooking(@Path("id") id: Int): Deferred<AcceptCheckDataResponse>

    @GET("v1/front/auth/user/info_check")
    fun checkUserData(): Deferred<InfoCheckResponse>

    @GET("v1/front/auth/user/exist")
    fun fetchExistUser(): Deferred<DefaultResponse>

    /**
     * The coupon list and fetchCouponDetail below share the user_coupon path; the detail adds the
     * coupon id as one more segment.
     */
    @GET("v1/front/auth/user_coupon")
    fun fetchCouponList(): Deferred<CouponListResponse>

    @GET("v1/front/auth/user_coupon/{couponId}")
    fun fetchCouponDetail(@Path("couponId") couponId: Int): Deferred<CouponResponse>

    @GET("v1/front/auth/notice/unread_count")
    fun fetchNumberUnreadNotifications(): Deferred<UnreadNotificationsResponse>

    /**
     * read_flag is sent exactly as the caller formats the string. page is always part of the
     * query.
     */
    @GET("v1/front/auth/notice")
    fun fetchNotifications(@Query("page") page: Int,
                           @Query("read_flag") readFlg: String): Deferred<NotificationResponse>

    // Notices by tab: the important ones above the list, one page of normal or deal notices, and
    // one notice in full.

    @GET("v1/front/auth/notice/important")
    fun fetchImportantNotifications(): Deferred<ImportantNotificationListResponse>

    /**
     * notice_type and page are both non-null, so every call names a type and asks for one page of
     * it.
     */
    @GET("v1/front/auth/notice/list")
    fun fetchNotificationList(@Query("notice_type") noticeType: String,
                              @Query("page") page: Int): Deferred<NotificationListResponse>

    /**
     * The id goes in the path and notice_type in the query, so the caller must supply both to
     * fetch one notice.
     */
    @GET("v1/front/auth/notice/{id}")
    fun fetchNotificationDetail(@Path("id") id: Int,
                                @Query("notice_type") noticeType: String): Deferred<NotificationDetailResponse>

    /**
     * This URL has two segments after belvetix/, while the detail route below has one.
     */
    @GET("v1/front/belvetix/{category}/{timeType}")
    fun fetchBelveTixList(@Path("category") category: String,
                                    @Path("timeType") timeType: String,
                                    @Query("page") page: Int): Deferred<BelveTixListResponse>

    /**
     * Takes one numeric segment on the public route. fetchBelveTixSheet below takes the same kind
     * of id under the auth prefix and decodes BelveTixDataResponse.
     */
    @GET("v1/front/belvetix/{id}")
    fun fetchBelveTixDetail(@Path("id") id: Int): Deferred<BelveTixResponse>

    @GET("v1/front/auth/belvetix/sheet/{id}")
    fun fetchBelveTixSheet(@Path("id") id: Int): Deferred<BelveTixDataResponse>

    @PUT("v1/front/auth/checkin/online_schedule/{bookingId}")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun putCheckIn(@Path("bookingId") bookingID: Int?): Deferred<Any>

    /**
     * Sent as a PUT to moe/entry even though the name says post. entry_status is the only form
     * field.
     */
    @FormUrlEncoded
    @PUT("v1/front/auth/moe/entry")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun postGroupEntryStatus(@Field("entry_status") status: String): Deferred<GroupEntryResponse>

    /**
     * The converter serializes the whole list as the request body, so one call uploads every entry
     * given. An empty list still makes a request.
     */
    @POST("v1/front/auth/walking")
    @Headers("Cache-Control: no-cache")
    fun postWalking(@Body walks: List<WalkRequest>): Deferred<ResultResponse>
    /**
     * Same shape as postWalking: a list body to its own path, answered with ResultResponse.
     */
    @POST("v1/front/auth/weight")
    @Headers("Cache-Control: no-cache")
    fun postWeight(@Body weights: List<WeightRequest>): Deferred<ResultResponse>

    // Walking mission (7-slot stamp card) and daily challenge.

    @GET("v1/front/auth/walking/stamp")
    fun fetchWalkingStamp(): Deferred<WalkingStampResponse>

    /** Puts yesterday's stamp on the walking mission card. */
    @POST("v1/front/auth/walking/stamp")
    @Headers("Cache-Control: no-cache")
    fun postWalkingStamp(): Deferred<PostWalkingStampResponse>

    /** Draws the reward of a full card. */
    @POST("v1/front/auth/walking/stamp/reward")
    @Headers("Cache-Control: no-cache")
    fun postWalkingRewardStamp(): Deferred<PostWalkingRewardStampResponse>

    @GET("v1/front/auth/daily_challenge")
    fun fetchDailyChallenge(): Deferred<DailyChallengeResponse>

    // Rankings: the steps of the last week, per person, per team and inside the user's team.

    @GET("v1/front/auth/ranking/personal")
    fun fetchRankingPersonal(@Query("page") page: Int, @Query("user") user: String?): Deferred<RankingListResponse>

    /**
     * A null teamId leaves team_id out of the query. page is always sent.
     */
    @GET("v1/front/auth/ranking/team")
    fun fetchRankingTeam(@Query("page") page: Int, @Query("team_id") teamId: Int?): Deferred<RankingListResponse>

    /**
     * friend_code is dropped from the query when null, the same rule as team_id above.
     */
    @GET("v1/front/auth/ranking/my_team")
    fun fetchRankingMyTeam(@Query("page") page: Int, @Query("friend_code") friendCode: String?): Deferred<RankingMyTeamResponse>

    /** The seasonal event ranking of a category. */
    @GET("v1/front/auth/moe2023/ranking")
    fun fetchMoE2023Ranking(@Query("category_id") categoryId: String?): Deferred<MoE2023RankingListResponse>

    // Friends: the list, one friend, the user's invitation code and adding a friend by code.

    @GET("v1/front/auth/friend")
    fun fetchFriendList(): Deferred<FriendListResponse>

    /**
     * friendId is a String path segment and is percent-encoded. This GET and deleteFriend below
     * share the path and differ only in HTTP method.
     */
    @GET("v1/front/auth/friend/{friendId}")
    fun fetchFriendDetail(@Path("friendId") friendId: String): Deferred<FriendInfoResponse>

    @DELETE("v1/front/auth/friend/{friendId}")
    fun deleteFriend(@Path("friendId") friendId: String): Deferred<DeleteFriendResponse>

    @GET("v1/front/auth/friend/invitation_code")
    fun fetchInvitationCode(): Deferred<InvitationCodeResponse>

    /** The LINE and mail invitation texts; "{code}" stands for the invitation code. */
    @GET("v1/front/auth/friend/invitation_message")
    fun fetchInvitationMessageTemplate(): Deferred<InvitationMessageTemplateResponse>

    /** Adds the user whose invitation code is [code] as a friend. */
    @FormUrlEncoded
    @POST("v1/front/auth/friend")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun sendInvitationCode(@Field("invitation_code") code: String): Deferred<SendInvitationCodeResponse>

    // Campaigns: the detail page (with the user's entry when logged in) and the entry.

    @GET("v1/front/campaign/{campaignId}")
    fun fetchCampaignDetail(@Path("campaignId") campaignId: Int): Deferred<CampaignDetailResponse>

    /** Enters the campaign; a friend's invitation code from a link goes with it. */
    @FormUrlEncoded
    @POST("v1/front/auth/campaign/{campaignId}/entry")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun postCampaignEntry(
        @Path("campaignId") campaignId: Int,
        @Field("invitation_code") invitationCode: String?
    ): Deferred<CampaignEntryDataResponse>

    // Partner subscription: the plan an insurance number links to.

    /** The partner plan held; every field is null when the user has none. */
    @GET("v1/front/auth/subscription")
    fun fetchPartnerSubscription(): Deferred<PartnerSubscriptionUserPlan>

    /** Links the user to the partner plan of the insurance [number]; an unknown number gets 422. */
    @FormUrlEncoded
    @POST("v1/front/auth/subscription/insurance_number")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun postInsuranceNumber(@Field("insurance_number") number: String): Deferred<PartnerSubscriptionUserPlan>

    /**
     * Reached without the auth prefix, unlike fetchPartnerSubscription and postInsuranceNumber, so
     * it needs no signed-in route.
     */
    @GET("v1/front/subscription/banner")
    fun fetchSubscriptionBanner(): Deferred<SubscriptionBannerResponse>

    // Family page: the user's family, making and joining one, its members, requests, timeline and
    // invitation.

    @GET("v1/front/auth/family/start")
    fun fetchFamilyStart(): Deferred<FamilyStartResponse>

    /** Makes a family group with the user as its representative. */
    @POST("v1/front/auth/family")
    @Headers("Cache-Control: no-cache")
    fun postFamily(@Body request: PostFamilyRequest): Deferred<PostFamilyIdResponse>

    @FormUrlEncoded
    @PUT("v1/front/auth/family/{familyId}")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun putFamilyName(@Path("familyId") familyId: Long, @Field("name") name: String): Deferred<PutFamilyResultCodeResponse>

    /** Applies to join a family under the name given; a member approves the application. */
    @POST("v1/front/auth/family/user")
    @Headers("Cache-Control: no-cache")
    fun postFamilyUser(@Body request: PostFamilyUserRequest): Deferred<PostFamilyResponse>

    /** Asks a family to see the user's records. */
    @POST("v1/front/auth/family/request")
    @Headers("Cache-Control: no-cache")
    fun postFamilyRequest(@Body request: PostFamilyRequestRequest): Deferred<PostFamilyResponse>

    /** Applies the requests of the family users given. */
    @PUT("v1/front/auth/family/request/apply")
    @Headers("Cache-Control: no-cache")
    fun putFamilyRequestApply(@Body request: PutFamilyRequestApplyRequest): Deferred<PutFamilyResultCodeResponse>

    /** Approves (or refuses) the application of the family user [familyUserId]. */
    @PUT("v1/front/auth/family/request/{familyUserId}/approve")
    @Headers("Cache-Control: no-cache")
    fun putFamilyRequestApprove(
        @Path("familyUserId") familyUserId: Long,
        @Body request: PutFamilyRequestApproveRequest
    ): Deferred<PutFamilyResultCodeResponse>

    /** Shares the user's records with the family users given. */
    @PUT("v1/front/auth/family/request/share")
    @Headers("Cache-Control: no-cache")
    fun putFamilyRequestShare(@Body request: PutFamilyRequestShareRequest): Deferred<PutFamilyResultCodeResponse>

    /**
     * Returns every member in one call, with no page parameter. fetchFamilyUser below reads one
     * member by the same Long id that putFamilyUser and deleteFamilyUser take.
     */
    @GET("v1/front/auth/family/users")
    fun fetchFamilyUsers(): Deferred<FamilyUsersFamilyUserResponse>

    @GET("v1/front/auth/family/user/{familyUserId}")
    fun fetchFamilyUser(@Path("familyUserId") familyUserId: Long): Deferred<FamilyUserDetailResponse>

    /** Changes a member's name, icon or role; a null field is left as it is. */
    @PUT("v1/front/auth/family/user/{familyUserId}")
    @Headers("Cache-Control: no-cache")
    fun putFamilyUser(
        @Path("familyUserId") familyUserId: Long,
        @Body request: PutFamilyUserRequest
    ): Deferred<PutFamilyResultCodeResponse>

    /** Removes a member from the family (the user themself: leaves it). */
    @DELETE("v1/front/auth/family/user/{familyUserId}")
    fun deleteFamilyUser(@Path("familyUserId") familyUserId: Long): Deferred<PutFamilyResultCodeResponse>

    @GET("v1/front/auth/family/icons")
    fun fetchFamilyUserIcons(): Deferred<FamilyUserIconsResponse>

    /**
     * The timeline is paged by the page query, and each call decodes one FamilyTimelineResponse.
     */
    @GET("v1/front/auth/family/timeline")
    fun fetchFamilyTimeline(@Query("page") page: Int): Deferred<FamilyTimelineResponse>

    /** Likes a timeline item, or takes the like back. */
    @PUT("v1/front/auth/family/timeline/{timelineId}/like")
    @Headers("Cache-Control: no-cache")
    fun putFamilyTimelineLike(@Path("timelineId") timelineId: Long): Deferred<FamilyTimelineUpdateLikeResponse>

    /** The LINE and mail invitation texts of the user's family. */
    @GET("v1/front/auth/family/invitation")
    fun fetchFamilyInvitation(): Deferred<FamilyPageInvitationResponse>

    // Health records: blood pressure, heart rate, sleep, body weight, height and health goals. A
    // list takes the period ("day", "week", "month" or "year") and a date inside it (yyyy-MM-dd);
    // measured_at and the sleep times are "yyyy-MM-dd HH:mm:ss".

    @GET("v1/front/auth/blood_pressure")
    fun fetchBloodPressureList(
        @Query("period") period: String,
        @Query("target") target: String
    ): Deferred<BloodPressureListResponse>

    /**
     * Detail, update and delete address one blood pressure record by its Int id in the path.
     */
    @GET("v1/front/auth/blood_pressure/{id}")
    fun fetchBloodPressureDetail(@Path("id") id: Int): Deferred<BloodPressureDetailResponse>

    /**
     * Create and update take the same BloodPressureRequest and decode BloodPressurePostResponse.
     * Only putBloodPressure names a record, through the id segment.
     */
    @POST("v1/front/auth/blood_pressure")
    @Headers("Cache-Control: no-cache")
    fun postBloodPressure(@Body request: BloodPressureRequest): Deferred<BloodPressurePostResponse>

    @PUT("v1/front/auth/blood_pressure/{id}")
    @Headers("Cache-Control: no-cache")
    fun putBloodPressure(@Path("id") id: Int, @Body request: BloodPressureRequest): Deferred<BloodPressurePostResponse>

    @DELETE("v1/front/auth/blood_pressure/{id}")
    fun deleteBloodPressure(@Path("id") id: Int): Deferred<BloodPressureDeleteResponse>

    /**
     * Same period and target pair as the blood pressure list. Both are plain strings sent as
     * given.
     */
    @GET("v1/front/auth/heart_rate")
    fun fetchHeartRateList(
        @Query("period") period: String,
        @Query("target") target: String
    ): Deferred<HeartRateListResponse>

    @GET("v1/front/auth/heart_rate/{id}")
    fun fetchHeartRateDetail(@Path("id") id: Int): Deferred<HeartRateDetailResponse>

    /**
     * Heart rate follows the blood pressure pattern: one request type for POST and PUT, and the
     * record id in the path for detail, update and delete.
     */
    @POST("v1/front/auth/heart_rate")
    @Headers("Cache-Control: no-cache")
    fun postHeartRate(@Body request: HeartRateRequest): Deferred<HeartRatePostResponse>

    @PUT("v1/front/auth/heart_rate/{id}")
    @Headers("Cache-Control: no-cache")
    fun putHeartRate(@Path("id") id: Int, @Body request: HeartRateRequest): Deferred<HeartRatePostResponse>

    @DELETE("v1/front/auth/heart_rate/{id}")
    fun deleteHeartRate(@Path("id") id: Int): Deferred<HeartRateDeleteResponse>

    /** Week, month and year periods; one day is fetchSleepTimeDay. */
    @GET("v1/front/auth/sleep_time")
    fun fetchSleepTimeList(
        @Query("period") period: String,
        @Query("target") target: String
    ): Deferred<SleepTimeListResponse>

    /**
     * The day view takes only target, with no period parameter, and decodes its own
     * SleepTimeDayResponse.
     */
    @GET("v1/front/auth/sleep_time/day")
    fun fetchSleepTimeDay(@Query("target") target: String): Deferred<SleepTimeDayResponse>

    @GET("v1/front/auth/sleep_time/{id}")
    fun fetchSleepTimeDetail(@Path("id") id: Int): Deferred<SleepTimeDetailResponse>

    /**
     * Create and update share UserSleepTimeRequest and SleepTimePostResponse. The update, detail
     * and delete routes carry the record id in the path.
     */
    @POST("v1/front/auth/sleep_time")
    @Headers("Cache-Control: no-cache")
    fun postSleepTime(@Body request: UserSleepTimeRequest): Deferred<SleepTimePostResponse>

    @PUT("v1/front/auth/sleep_time/{id}")
    @Headers("Cache-Control: no-cache")
    fun putSleepTime(@Path("id") id: Int, @Body request: UserSleepTimeRequest): Deferred<SleepTimePostResponse>

    @DELETE("v1/front/auth/sleep_time/{id}")
    fun deleteSleepTime(@Path("id") id: Int): Deferred<SleepTimeDeleteResponse>

    /**
     * user_weight routes handle one UserWeightRequest per call, unlike postWeight above, which
     * sends a whole list to the weight path and decodes ResultResponse.
     */
    @GET("v1/front/auth/user_weight/{id}")
    fun fetchUserWeightDetail(@Path("id") id: Int): Deferred<WeightDetailResponse>

    @POST("v1/front/auth/user_weight")
    @Headers("Cache-Control: no-cache")
    fun postUserWeight(@Body request: UserWeightRequest): Deferred<WeightPostResponse>

    @PUT("v1/front/auth/user_weight/{id}")
    @Headers("Cache-Control: no-cache")
    fun putUserWeight(@Path("id") id: Int, @Body request: UserWeightRequest): Deferred<WeightPostResponse>

    @DELETE("v1/front/auth/user_weight/{id}")
    fun deleteUserWeight(@Path("id") id: Int): Deferred<WeightDeleteResponse>

    /**
     * GET and POST share the height path and both decode UserHeightResponse, so one model serves
     * the read and the write.
     */
    @GET("v1/front/auth/user/height")
    fun fetchUserHeight(): Deferred<UserHeightResponse>

    @POST("v1/front/auth/user/height")
    @Headers("Cache-Control: no-cache")
    fun postUserHeight(@Body request: PostUserHeightRequest): Deferred<UserHeightResponse>

    /**
     * The health mark follows the same pattern as height: one path, one response type for reading
     * and posting, and a UserHealthMarkRequest body on the post.
     */
    @GET("v1/front/auth/user/health_mark")
    fun fetchHealthMark(): Deferred<HealthMarkResponse>

    @POST("v1/front/auth/user/health_mark")
    @Headers("Cache-Control: no-cache")
    fun postHealthMark(@Body request: UserHealthMarkRequest): Deferred<HealthMarkResponse>
}
