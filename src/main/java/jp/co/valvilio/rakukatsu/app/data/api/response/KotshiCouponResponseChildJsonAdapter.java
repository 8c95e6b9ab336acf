/*
 * Converts CouponResponseChild, the details of one coupon, to and from a JSON object with fourteen
 * keys. Ints, strings and a double are read directly from the reader. The four date keys go
 * through a Date adapter that Moshi resolves with the ApiScope qualifier. fromJson first gathers
 * values in any key order and then checks the required ones, so one NullPointerException can list
 * several missing names. discount_rate, limit_use and deadline_day are optional and may come back
 * null. toJson writes all fourteen keys in the order of OPTIONS.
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

public final class KotshiCouponResponseChildJsonAdapter extends NamedJsonAdapter<CouponResponseChild> {
  /**
   * Each key's index here is its case number in fromJson: id is 0, coupon_name is 1, and so on up
   * to deadline_day at 13.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("id","coupon_name","description","notes","image_url","discount_rate","limit_use","limit_use_user","min_amount","coupon_start_date","coupon_end_date","deadline_start_date","deadline_end_date","deadline_day");

  public final JsonAdapter<Date> dateAdapter;

  public KotshiCouponResponseChildJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(CouponResponseChild)");
    // Passing ApiScope as a qualifier makes Moshi look up the Date adapter registered for that
    // annotation, not a plain Date adapter.
    this.dateAdapter = moshi.adapter(Date.class, ApiScope.class);
  }

  @Override
  public CouponResponseChild fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return (CouponResponseChild) reader.nextNull();
    reader.beginObject();

    int id = 0;
    String couponName = null;
    String description = null;
    String notes = null;
    String imageUrl = null;
    // discountRate, limitUse and deadlineDay are boxed, so a missing or null value stays null and
    // counts as valid.
    Double discountRate = null;
    Integer limitUse = null;
    // limitUseUser and minAmount are primitives that default to 0, so their presence is tracked by
    // the flags below instead of a null check.
    int limitUseUser = 0;
    int minAmount = 0;
    Date couponStartDate = null;
    Date couponEndDate = null;
    Date deadlineStartDate = null;
    Date deadlineEndDate = null;
    Integer deadlineDay = null;

    StringBuilder _nullPropsBuilder = null;
    // One flag per required primitive: id, limit_use_user and min_amount. Each is set only after a
    // non-null number is read.
    boolean _idMask = false;
    boolean _limitUseUserMask = false;
    boolean _minAmountMask = false;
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
          couponName = reader.nextString();
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          description = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          notes = reader.nextString();
          break;
        }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          imageUrl = reader.nextString();
          break;
        }
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextDouble also accepts a whole-number token, so discount_rate 10 is read as 10.0.
          discountRate = reader.nextDouble();
          break;
        }
        case 6: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          limitUse = reader.nextInt();
          break;
        }
        case 7: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          limitUseUser = reader.nextInt();
          _limitUseUserMask = true;
          break;
        }
        case 8: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          minAmount = reader.nextInt();
          _minAmountMask = true;
          break;
        }
        case 9: {
          // Date tokens, including null, go to the qualified adapter unchanged; a null result is
          // caught by the required checks.
          couponStartDate = dateAdapter.fromJson(reader);
          break;
        }
        case 10: {
          couponEndDate = dateAdapter.fromJson(reader);
          break;
        }
        case 11: {
          deadlineStartDate = dateAdapter.fromJson(reader);
          break;
        }
        case 12: {
          deadlineEndDate = dateAdapter.fromJson(reader);
          break;
        }
        case 13: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          deadlineDay = reader.nextInt();
          break;
        }
        // Unrecognised keys are skipped, name and value, so extra server fields do not break
        // parsing.
        default: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // All required checks run before anything is thrown. For example, an object that lacks notes
    // and has min_amount null produces one exception naming both notes and min_amount.
    if (!_idMask) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "id");
    }
    if (couponName == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "coupon_name");
    }
    if (description == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "description");
    }
    if (notes == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "notes");
    }
    if (imageUrl == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "image_url");
    }
    if (!_limitUseUserMask) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "limit_use_user");
    }
    if (!_minAmountMask) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "min_amount");
    }
    if (couponStartDate == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "coupon_start_date");
    }
    if (couponEndDate == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "coupon_end_date");
    }
    if (deadlineStartDate == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "deadline_start_date");
    }
    if (deadlineEndDate == null) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "deadline_end_date");
    }
    // The collected names are thrown together, so no partly filled CouponResponseChild is built.
    if (_nullPropsBuilder != null) {
        throw new NullPointerException(_nullPropsBuilder.toString());
    }
    return new CouponResponseChild(
        id,
        couponName,
        description,
        notes,
        imageUrl,
        discountRate,
        limitUse,
        limitUseUser,
        minAmount,
        couponStartDate,
        couponEndDate,
        deadlineStartDate,
        deadlineEndDate,
        deadlineDay
    );
  }

  @Override
  public void toJson(JsonWriter writer, CouponResponseChild value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("coupon_name");
    writer.value(value.getCoupon_name());
    writer.name("description");
    writer.value(value.getDescription());
    writer.name("notes");
    writer.value(value.getNotes());
    writer.name("image_url");
    writer.value(value.getImage_url());
    writer.name("discount_rate");
    // discount_rate and limit_use are boxed values, so they use the Number overload, and a null is
    // written as JSON null.
    writer.value(value.getDiscount_rate());
    writer.name("limit_use");
    writer.value(value.getLimit_use());
    writer.name("limit_use_user");
    writer.value(value.getLimit_use_user());
    writer.name("min_amount");
    writer.value(value.getMin_amount());
    writer.name("coupon_start_date");
    // Dates are written with the same ApiScope-qualified adapter used for reading, so the format
    // round-trips.
    dateAdapter.toJson(writer, value.getCoupon_start_date());
    writer.name("coupon_end_date");
    dateAdapter.toJson(writer, value.getCoupon_end_date());
    writer.name("deadline_start_date");
    dateAdapter.toJson(writer, value.getDeadline_start_date());
    writer.name("deadline_end_date");
    dateAdapter.toJson(writer, value.getDeadline_end_date());
    writer.name("deadline_day");
    writer.value(value.getDeadline_day());
    writer.endObject();
  }
}
