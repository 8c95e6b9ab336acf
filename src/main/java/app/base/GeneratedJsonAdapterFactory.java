/*
 * Maps a requested Java type to a JSON adapter for Moshi, with one branch per supported response
 * or data type. Moshi calls create with the type it needs, the qualifier annotations on that use
 * site, and itself, and the method answers with a fresh adapter or null. Some adapters receive the
 * Moshi instance so they can resolve adapters for their own nested field types, while the rest are
 * built without it.
 */
package app.base;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import jp.co.valvilio.rakukatsu.app.data.api.response.AcceptCheckDataResponse;
import jp.co.valvilio.rakukatsu.app.data.api.response.AppConfigResponse;
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponse;
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild;
import jp.co.valvilio.rakukatsu.app.data.api.response.DeviceIdResponse;
import jp.co.valvilio.rakukatsu.app.data.api.response.EventCategory;
import jp.co.valvilio.rakukatsu.app.data.api.response.Gateway;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiAcceptCheckDataResponseJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiAppConfigResponseJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiAppConfigResponse_OSJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiAppConfigResponse_OS_ForceUpdateJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiCouponResponseChildJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiCouponResponseJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiDeviceIdResponseJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiEventCategoryJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiGatewayJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.KotshiNotificationDataResponseJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationDataResponse;
import jp.co.valvilio.rakukatsu.app.data.dto.Booking;
import jp.co.valvilio.rakukatsu.app.data.dto.BookingCoupon;
import jp.co.valvilio.rakukatsu.app.data.dto.EventData;
import jp.co.valvilio.rakukatsu.app.data.dto.Image;
import jp.co.valvilio.rakukatsu.app.data.dto.Instructors;
import jp.co.valvilio.rakukatsu.app.data.dto.KotshiBookingCouponJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.dto.KotshiBookingJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.dto.KotshiEventDataJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.dto.KotshiImageJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.dto.KotshiInstructorsJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.dto.KotshiOtherEventScheduleJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.dto.KotshiPaymentJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.dto.KotshiRemain_booking_timeJsonAdapter;
import jp.co.valvilio.rakukatsu.app.data.dto.OtherEventSchedule;
import jp.co.valvilio.rakukatsu.app.data.dto.Payment;
import jp.co.valvilio.rakukatsu.app.data.dto.Remain_booking_time;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public final class GeneratedJsonAdapterFactory extends BaseState {

    /**
     * Matching uses Type.equals against a Class, so only the exact class matches; a subclass, a
     * generic ParameterizedType such as a List of one of these types, or an array type falls
     * through to null. A new adapter is built on every call and nothing is cached here, so any
     * reuse depends on the caller.
     */
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        JsonAdapter<?> adapter;
        // A non-empty annotation set makes the method return null before any type is compared, so
        // a listed type that is used with a qualifier gets no adapter from here.
        if (!annotations.isEmpty()) {
            adapter = null;
        } else if (type.equals(BookingCoupon.class)) {
            adapter = new KotshiBookingCouponJsonAdapter();
        } else if (type.equals(Image.class)) {
            adapter = new KotshiImageJsonAdapter();
        } else if (type.equals(Instructors.class)) {
            adapter = new KotshiInstructorsJsonAdapter();
        } else if (type.equals(Booking.class)) {
            // Booking's adapter is one of those given the Moshi instance, which lets it ask Moshi
            // for adapters of its member types; because Moshi reached this method, those lookups
            // can come back through it.
            adapter = new KotshiBookingJsonAdapter(moshi);
        } else if (type.equals(Payment.class)) {
            adapter = new KotshiPaymentJsonAdapter();
        } else if (type.equals(Remain_booking_time.class)) {
            adapter = new KotshiRemain_booking_timeJsonAdapter();
        } else if (type.equals(EventData.class)) {
            adapter = new KotshiEventDataJsonAdapter(moshi);
        } else if (type.equals(OtherEventSchedule.class)) {
            adapter = new KotshiOtherEventScheduleJsonAdapter();
        } else if (type.equals(CouponResponseChild.class)) {
            adapter = new KotshiCouponResponseChildJsonAdapter(moshi);
        } else if (type.equals(EventCategory.class)) {
            adapter = new KotshiEventCategoryJsonAdapter();
        } else if (type.equals(Gateway.class)) {
            adapter = new KotshiGatewayJsonAdapter(moshi);
        } else if (type.equals(DeviceIdResponse.class)) {
            adapter = new KotshiDeviceIdResponseJsonAdapter();
        } else if (type.equals(NotificationDataResponse.class)) {
            adapter = new KotshiNotificationDataResponseJsonAdapter(moshi);
        } else if (type.equals(CouponResponse.class)) {
            adapter = new KotshiCouponResponseJsonAdapter(moshi);
        } else if (type.equals(AppConfigResponse.class)) {
            adapter = new KotshiAppConfigResponseJsonAdapter(moshi);
        } else if (type.equals(AppConfigResponse.OS.class)) {
            adapter = new KotshiAppConfigResponse_OSJsonAdapter(moshi);
        } else if (type.equals(AppConfigResponse.OS.ForceUpdate.class)) {
            adapter = new KotshiAppConfigResponse_OS_ForceUpdateJsonAdapter(moshi);
        } else {
            // The last supported type is folded into a conditional; any other type, for instance
            // String or a class not listed here, yields null.
            adapter = type.equals(AcceptCheckDataResponse.class) ? new KotshiAcceptCheckDataResponseJsonAdapter() : null;
        }
        // A null return declines the request, which lets Moshi try the next factory it knows.
        return adapter;
    }
}
