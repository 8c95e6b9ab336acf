package jp.co.valvilio.rakukatsu.app.data.api

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.WeightRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.AcceptCheckDataResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BookingListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.DefaultResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.DeviceIdResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.GroupEntryResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.InfoCheckResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.MyBookingListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PointsHistoryResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PreStoreResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SeniorIdResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixDataResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.UnreadNotificationsResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.UserResponse
import jp.co.valvilio.rakukatsu.app.data.dto.EventInfo
import jp.co.valvilio.rakukatsu.app.data.dto.EventList
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityList
import jp.co.valvilio.rakukatsu.app.data.dto.StartData
import jp.co.valvilio.rakukatsu.app.data.dto.TotalPointData

/**
 * Every call returns a Deferred, so the Retrofit instance needs a call adapter for Deferred. Paths
 * have no leading slash and resolve against the base URL, which must end in "/".
 */
interface SeniorApi {

    /**
     * Retrofit drops a query parameter whose value is null, so a null lat or lng leaves that
     * coordinate out of the URL instead of sending it empty.
     */
    @GET("v1/front/schedule")
    fun fetchEventListAsync(
        @Query("page") page: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("genre_id") genreId: Int,
        @Query("order") order: String
    ): Deferred<EventList>

    /**
     * Same endpoint as the overload above with no location parameters; Kotlin picks the overload
     * by its argument list.
     */
    @GET("v1/front/schedule")
    fun fetchEventListAsync(
        @Query("page") page: Int,
        @Query("genre_id") genreId: Int,
        @Query("order") order: String
    ): Deferred<EventList>

    /**
     * Mirrors the overloads above under the auth/ path; a null lat or lng is omitted the same way.
     */
    @GET("v1/front/auth/schedule")
    fun fetchEventListConnectedAsync(
        @Query("page") page: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("genre_id") genreId: Int,
        @Query("order") order: String
    ): Deferred<EventList>

    @GET("v1/front/auth/schedule")
    fun fetchEventListConnectedAsync(
        @Query("page") page: Int,
        @Query("genre_id") genreId: Int,
        @Query("order") order: String
    ): Deferred<EventList>

    @GET("v1/front/schedule/{id}")
    fun fetchEventDetail(@Path("id") id: Int): Deferred<EventInfo>

    @GET("v1/front/auth/schedule/{id}")
    fun fetchEventDetailAuth(@Path("id") id: Int): Deferred<EventInfo>

    @GET("v1/front/facility/{id}")
    fun fetchFacilityDetail(@Path("id") id: Int): Deferred<FacilityData>

    @GET("v1/front/auth/facility/{id}")
    fun fetchFacilityDetailAuth(@Path("id") id: Int): Deferred<FacilityData>

    /**
     * A null coordinate is left out of the query string, matching the overload that takes none.
     */
    @GET("v1/front/facility")
    fun fetchFacilityList(
        @Query("page") page: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?
    ): Deferred<FacilityList>

    @GET("v1/front/facility")
    fun fetchFacilityList(@Query("page") page: Int): Deferred<FacilityList>

    @GET("v1/front/auth/facility")
    fun fetchFacilityListConnected(
        @Query("page") page: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?
    ): Deferred<FacilityList>

    @GET("v1/front/auth/facility")
    fun fetchFacilityListConnected(@Query("page") page: Int): Deferred<FacilityList>

    /**
     * The trailing slash is part of the request path, so removing it changes the URL sent.
     */
    @GET("v1/front/auth/start/")
    fun fetchStartData(): Deferred<StartData>

    @GET("v1/front/auth/profile")
    fun fetchUser(@Query("imei") imei: String): Deferred<UserResponse>

    @GET("v1/front/profile")
    fun fetchSeniorId(@Query("imei") imei: String): Deferred<SeniorIdResponse>

    /**
     * Every argument is non-null; an empty string still sends the field, just with an empty value.
     */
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
     * Retrofit repeats coupon_id[] once per list element, so an empty list sends no coupon field
     * at all.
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
     * Takes the same fields as postPreStore; coupon_id[] follows the same one-field-per-element
     * rule.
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
     * Both strings are inserted as given on either side of the hyphen, so any zero padding of the
     * month has to come from the caller.
     */
    @GET("v1/front/auth/user_action/{year}-{month}")
    fun fetchUserAction(
        @Path("year") year: String,
        @Path("month") month: String
    ): Deferred<PointsHistoryResponse>

    /**
     * The booking id goes in the form body, not the path.
     */
    @FormUrlEncoded
    @PUT("v1/front/auth/booking/cancel")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun cancelBooking(@Field("id") id: Int): Deferred<DefaultResponse>

    /**
     * Same path as fetchMyBookingList, but without a page parameter.
     */
    @GET("v1/front/auth/booking")
    fun fetchBookingList(): Deferred<BookingListResponse>

    @GET("v1/front/auth/booking")
    fun fetchMyBookingList(@Query("page") page: Int): Deferred<MyBookingListResponse>

    @GET("v1/front/auth/booking/cancelled")
    fun fetchMyBookingCancelledList(@Query("page") page: Int): Deferred<MyBookingListResponse>

    @GET("v1/front/auth/booking/attended")
    fun fetchMyBookingAttendedList(@Query("page") page: Int): Deferred<MyBookingListResponse>

    @GET("v1/front/auth/booking/accept_check/{id}")
    fun fetchAcceptCheckBooking(@Path("id") id: Int): Deferred<AcceptCheckDataResponse>

    @GET("v1/front/auth/user/info_check")
    fun checkUserData(): Deferred<InfoCheckResponse>

    @GET("v1/front/auth/user/exist")
    fun fetchExistUser(): Deferred<DefaultResponse>

    @GET("v1/front/auth/user_coupon")
    fun fetchCouponList(): Deferred<CouponListResponse>

    @GET("v1/front/auth/user_coupon/{couponId}")
    fun fetchCouponDetail(@Path("couponId") couponId: Int): Deferred<CouponResponse>

    @GET("v1/front/auth/notice/unread_count")
    fun fetchNumberUnreadNotifications(): Deferred<UnreadNotificationsResponse>

    @GET("v1/front/auth/notice")
    fun fetchNotifications(@Query("page") page: Int,
                           @Query("read_flag") readFlg: String): Deferred<NotificationResponse>

    /**
     * This URL has two segments after belvetix/, while the detail route below has one.
     */
    @GET("v1/front/belvetix/{category}/{timeType}")
    fun fetchBelveTixList(@Path("category") category: String,
                                    @Path("timeType") timeType: String,
                                    @Query("page") page: Int): Deferred<BelveTixListResponse>

    @GET("v1/front/belvetix/{id}")
    fun fetchBelveTixDetail(@Path("id") id: Int): Deferred<BelveTixResponse>

    @GET("v1/front/auth/belvetix/sheet/{id}")
    fun fetchBelveTixSheet(@Path("id") id: Int): Deferred<BelveTixDataResponse>

    /**
     * Retrofit throws for a null path value before any request is made. With no body parameter,
     * the PUT goes out with an empty body. Deferred<Any> leaves the response shape to the
     * converter.
     */
    @PUT("v1/front/auth/checkin/online_schedule/{bookingId}")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun putCheckIn(@Path("bookingId") bookingID: Int?): Deferred<Any>

    /**
     * This is sent as a PUT even though the method name says post.
     */
    @FormUrlEncoded
    @PUT("v1/front/auth/moe/entry")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Cache-Control: no-cache")
    fun postGroupEntryStatus(@Field("entry_status") status: String): Deferred<GroupEntryResponse>

    /**
     * The whole list becomes the request body through the registered converter.
     */
    @POST("v1/front/auth/walking")
    @Headers("Cache-Control: no-cache")
    fun postWalking(@Body walks: List<WalkRequest>): Deferred<ResultResponse>
    /**
     * Same contract as postWalking, for weight entries.
     */
    @POST("v1/front/auth/weight")
    @Headers("Cache-Control: no-cache")
    fun postWeight(@Body weights: List<WeightRequest>): Deferred<ResultResponse>
}
