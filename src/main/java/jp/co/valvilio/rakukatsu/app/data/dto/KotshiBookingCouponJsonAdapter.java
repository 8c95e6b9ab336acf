/*
 * Converts BookingCoupon values to and from a JSON object with three integer keys: "coupon_id",
 * "coupon_discount" and "discount_after_fee". All three are required. Each primitive int has a
 * companion flag, because a zero left in place cannot be told apart from a zero read from the
 * JSON. Unknown keys are skipped, nulls count as absent, and the flags are checked together once
 * the object is closed.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingCouponJsonAdapter extends NamedJsonAdapter<BookingCoupon> {
  /**
   * Case 0, 1 and 2 in fromJson match these positions, and toJson writes the keys in the same
   * order.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("coupon_id", "coupon_discount", "discount_after_fee");


  public KotshiBookingCouponJsonAdapter() {
    super("KotshiJsonAdapter(BookingCoupon)");
  }

  @Override public BookingCoupon fromJson(JsonReader $reader) throws IOException {
    if ($reader.peek() == JsonReader.Token.NULL) {
      return $reader.nextNull();
    }
    $reader.beginObject();
      int coupon_id = 0;
      boolean coupon_id$$isSet = false;
      int coupon_discount = 0;
      boolean coupon_discount$$isSet = false;
      int discount_after_fee = 0;
      boolean discount_after_fee$$isSet = false;
    while ($reader.hasNext()) {
      switch ($reader.selectName(OPTIONS)) {
        case 0: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            // nextInt only accepts values that fit an int exactly, so 1.5 or a number beyond int
            // range makes reading fail rather than round.
            coupon_id = $reader.nextInt();
            coupon_id$$isSet = true;
          }
          break;
        }
        case 1: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            coupon_discount = $reader.nextInt();
            coupon_discount$$isSet = true;
          }
          break;
        }
        case 2: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            discount_after_fee = $reader.nextInt();
            discount_after_fee$$isSet = true;
          }
          break;
        }
        case -1:
          $reader.skipName();
          $reader.skipValue();
      }
    }
    $reader.endObject();
    StringBuilder error$nullFields = null;
    if (!coupon_id$$isSet) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "coupon_id");
    }
    if (!coupon_discount$$isSet) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "coupon_discount");
    }
    if (!discount_after_fee$$isSet) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "discount_after_fee");
    }
    // {"coupon_id":7,"coupon_discount":500} throws here naming only "discount_after_fee".
    // {"coupon_id":7,"coupon_discount":0,"discount_after_fee":0} succeeds, because the flags are
    // checked rather than the values.
    if (error$nullFields != null) {
      throw new NullPointerException(error$nullFields.toString());
    }
    return new BookingCoupon(
        coupon_id,
        coupon_discount,
        discount_after_fee
    );
  }

  @Override public void toJson(JsonWriter $writer, BookingCoupon $value) throws IOException {
    if ($value == null) {
      $writer.nullValue();
      return;
    }
    $writer.beginObject();
      $writer.name("coupon_id");
      $writer.value($value.getCoupon_id());
      $writer.name("coupon_discount");
      $writer.value($value.getCoupon_discount());
      $writer.name("discount_after_fee");
      $writer.value($value.getDiscount_after_fee());
    $writer.endObject();
  }
}
