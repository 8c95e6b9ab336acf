/*
 * Converts CouponResponse, a user's held coupon, to and from JSON. It carries ids, three dates, a
 * use count and the nested coupon details. Dates go through the ApiScope-qualified Date adapter,
 * and the nested coupon object goes through the CouponResponseChild adapter Moshi supplies. All
 * eight keys are required. Any that are missing, or that decode to null, are named together in one
 * NullPointerException after the object has been fully read.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Date;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;
import app.base.ApiScope;

public final class KotshiCouponResponseJsonAdapter extends NamedJsonAdapter<CouponResponse> {
  /**
   * Each key's position is its case number in fromJson's switch: id is 0 and coupon is 7.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("id","user_id","coupon_id","got_at","deadline_start","deadline_end","count_use","coupon");

  public final JsonAdapter<Date> dateAdapter;
  /**
   * Decoding of the nested object, including its own required-field checks, is delegated to this
   * adapter.
   */
  public final JsonAdapter<CouponResponseChild> couponAdapter;

  public KotshiCouponResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(CouponResponse)");
    this.dateAdapter = moshi.adapter(Date.class, ApiScope.class);
    this.couponAdapter = moshi.adapter(CouponResponseChild.class);
  }

  @Override
  public CouponResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return (CouponResponse) reader.nextNull();
    reader.beginObject();

    int id = 0;
    int userId = 0;
    int couponId = 0;
    Date gotAt = null;
    Date deadlineStart = null;
    Date deadlineEnd = null;
    int countUse = 0;
    CouponResponseChild coupon = null;

    StringBuilder _nullPropsBuilder = null;
    // The four int fields default to 0, so these flags record whether each was really present and
    // non-null.
    boolean _idMask = false;
    boolean _userIdMask = false;
    boolean _couponIdMask = false;
    boolean _countUseMask = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          id = reader.nextInt();
          _idMask = true;
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          userId = reader.nextInt();
          _userIdMask = true;
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          couponId = reader.nextInt();
          _couponIdMask = true;
          break;
        }
        case 3: {
          // got_at, deadline_start and deadline_end are parsed by the qualified Date adapter; any
          // null result fails the checks after the loop.
          gotAt = dateAdapter.fromJson(reader);
          break;
        }
        case 4: {
          deadlineStart = dateAdapter.fromJson(reader);
          break;
        }
        case 5: {
          deadlineEnd = dateAdapter.fromJson(reader);
          break;
        }
        case 6: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          countUse = reader.nextInt();
          _countUseMask = true;
          break;
        }
        case 7: {
          // A failure inside the nested coupon, such as a missing coupon_name, is thrown from here
          // before the outer checks run.
          coupon = couponAdapter.fromJson(reader);
          break;
        }
        default: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Every field is required. For example, a payload with only id and coupon reports user_id,
    // coupon_id, got_at, deadline_start, deadline_end and count_use in one message.
    if (!_idMask) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "id");
    }
    if (!_userIdMask) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "user_id");
    }
    if (!_couponIdMask) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "coupon_id");
    }
    if (gotAt == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "got_at");
    }
    if (deadlineStart == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "deadline_start");
    }
    if (deadlineEnd == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "deadline_end");
    }
    if (!_countUseMask) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "count_use");
    }
    if (coupon == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "coupon");
    }
    if (_nullPropsBuilder != null) {
        throw new NullPointerException(_nullPropsBuilder.toString());
    }
    return new CouponResponse(
        id,
        userId,
        couponId,
        gotAt,
        deadlineStart,
        deadlineEnd,
        countUse,
        coupon
    );
  }

  @Override
  public void toJson(JsonWriter writer, CouponResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("user_id");
    writer.value(value.getUser_id());
    writer.name("coupon_id");
    writer.value(value.getCoupon_id());
    writer.name("got_at");
    dateAdapter.toJson(writer, value.getGot_at());
    writer.name("deadline_start");
    dateAdapter.toJson(writer, value.getDeadline_start());
    writer.name("deadline_end");
    dateAdapter.toJson(writer, value.getDeadline_end());
    writer.name("count_use");
    writer.value(value.getCount_use());
    writer.name("coupon");
    // The nested coupon is written as an embedded object through the same child adapter.
    couponAdapter.toJson(writer, value.getCoupon());
    writer.endObject();
  }
}
