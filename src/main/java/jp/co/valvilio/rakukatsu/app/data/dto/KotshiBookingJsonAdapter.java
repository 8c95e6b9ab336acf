/*
 * Converts Booking values to and from a flat JSON object of 27 snake_case keys, two of them
 * nested: "payment" and "coupon". Reading makes one pass that routes each key by its position in
 * OPTIONS into a local variable and skips unknown keys. Primitive int fields carry set-flags,
 * while nullable values use null to mean absent. After the object closes, every missing required
 * field goes into a single NullPointerException. The 27 values are then passed to the Booking
 * constructor in the same order as OPTIONS. Writing emits every key in that order, handing the
 * nested values to the two delegate adapters.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild;

import com.squareup.moshi.Types;
import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingJsonAdapter extends NamedJsonAdapter<Booking> {
  /**
   * Each case number in fromJson is a position in this list, from 0 ("id") to 26 ("coupon");
   * inserting or moving a key shifts every later case.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "organizer_id", "event_id", "schedule_id", "user_id", "user_name", "user_name_kana", "user_tel", "user_email", "user_gender", "user_birthday", "fee", "coupon_discount", "total_fee", "event_start_date", "event_end_date", "book_type", "booked_at", "book_status", "status_updated_at", "payment_status", "paymented_at", "attend_status", "check_in_status", "checked_in_at", "payment", "coupon");

  /**
   * The Payment adapter is resolved without a qualifier, so it is whatever Moshi binds to
   * Payment.class.
   */
  public final JsonAdapter<Payment> paymentAdapter;
  /**
   * The JSON key "coupon" is read as an array through this adapter, and each element is converted
   * by the adapter Moshi binds to CouponResponseChild.
   */
  public final JsonAdapter<List<CouponResponseChild>> couponsAdapter;

  public KotshiBookingJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(Booking)");
    this.paymentAdapter = moshi.adapter(Payment.class);
    // Parameterized type List<CouponResponseChild>
    this.couponsAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{CouponResponseChild.class}));
  }

  @Override public Booking fromJson(JsonReader $reader) throws IOException {
    if ($reader.peek() == JsonReader.Token.NULL) {
      return $reader.nextNull();
    }
    $reader.beginObject();
      // The flags paired with each primitive int let the check after the loop tell a real 0 from a
      // missing key, for example "fee":0 on a free booking.
      int id = 0;
      boolean id$$isSet = false;
      int organizer_id = 0;
      boolean organizer_id$$isSet = false;
      int event_id = 0;
      boolean event_id$$isSet = false;
      int schedule_id = 0;
      boolean schedule_id$$isSet = false;
      int user_id = 0;
      boolean user_id$$isSet = false;
    String user_name = null;
    String user_name_kana = null;
    String user_tel = null;
    String user_email = null;
    String user_gender = null;
    String user_birthday = null;
      int fee = 0;
      boolean fee$$isSet = false;
    // coupon_discount and total_fee are boxed and never checked, so they reach the constructor as
    // null when absent, unlike fee, which is required.
    Integer coupon_discount = null;
    Integer total_fee = null;
    // These timestamps stay raw strings, unlike the Date fields of the Gateway and
    // NotificationDataResponse adapters; no format is checked here.
    String event_start_date = null;
    String event_end_date = null;
    String book_type = null;
    String booked_at = null;
    String book_status = null;
    String status_updated_at = null;
    String payment_status = null;
    String paymented_at = null;
    String attend_status = null;
    String check_in_status = null;
    String checked_in_at = null;
    // The nested values start null and are not checked later, so a body without "payment" or
    // "coupon" still builds a Booking with null there.
    Payment payment = null;
    List<CouponResponseChild> coupon = null;
    while ($reader.hasNext()) {
      switch ($reader.selectName(OPTIONS)) {
        case 0: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            id = $reader.nextInt();
            id$$isSet = true;
          }
          break;
        }
        case 1: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            organizer_id = $reader.nextInt();
            organizer_id$$isSet = true;
          }
          break;
        }
        case 2: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            event_id = $reader.nextInt();
            event_id$$isSet = true;
          }
          break;
        }
        case 3: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            schedule_id = $reader.nextInt();
            schedule_id$$isSet = true;
          }
          break;
        }
        case 4: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            user_id = $reader.nextInt();
            user_id$$isSet = true;
          }
          break;
        }
        case 5: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            user_name = $reader.nextString();
          }
          break;
        }
        case 6: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            user_name_kana = $reader.nextString();
          }
          break;
        }
        case 7: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            user_tel = $reader.nextString();
          }
          break;
        }
        case 8: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            user_email = $reader.nextString();
          }
          break;
        }
        case 9: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            user_gender = $reader.nextString();
          }
          break;
        }
        case 10: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            user_birthday = $reader.nextString();
          }
          break;
        }
        case 11: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            fee = $reader.nextInt();
            fee$$isSet = true;
          }
          break;
        }
        case 12: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            // nextInt is boxed here; a repeated key that is null leaves any earlier value in
            // place.
            coupon_discount = $reader.nextInt();
          }
          break;
        }
        case 13: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            total_fee = $reader.nextInt();
          }
          break;
        }
        case 14: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            event_start_date = $reader.nextString();
          }
          break;
        }
        case 15: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            event_end_date = $reader.nextString();
          }
          break;
        }
        case 16: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            book_type = $reader.nextString();
          }
          break;
        }
        case 17: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            booked_at = $reader.nextString();
          }
          break;
        }
        case 18: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            book_status = $reader.nextString();
          }
          break;
        }
        case 19: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            status_updated_at = $reader.nextString();
          }
          break;
        }
        case 20: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            payment_status = $reader.nextString();
          }
          break;
        }
        case 21: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            paymented_at = $reader.nextString();
          }
          break;
        }
        case 22: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            attend_status = $reader.nextString();
          }
          break;
        }
        case 23: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            check_in_status = $reader.nextString();
          }
          break;
        }
        case 24: {
          if ($reader.peek() == JsonReader.Token.NULL) {
            $reader.nextNull();
          } else {
            checked_in_at = $reader.nextString();
          }
          break;
        }
        case 25: {
          // The nested adapter consumes the whole value, including any null, so there is no peek
          // here; its result is stored as is.
          payment = paymentAdapter.fromJson($reader);
          break;
        }
        case 26: {
          coupon = couponsAdapter.fromJson($reader);
          break;
        }
        // An unmatched key must have both its name and its value consumed, or the next hasNext and
        // selectName would fall out of step with the stream.
        case -1:
          $reader.skipName();
          $reader.skipValue();
      }
    }
    $reader.endObject();
    // The checks run in declaration order, not JSON order. A body lacking "user_email" and "fee"
    // gives a message naming user_email first, then fee.
    StringBuilder error$nullFields = null;
    if (!id$$isSet) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "id");
    }
    if (!organizer_id$$isSet) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "organizer_id");
    }
    if (!event_id$$isSet) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "event_id");
    }
    if (!schedule_id$$isSet) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "schedule_id");
    }
    if (!user_id$$isSet) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "user_id");
    }
    // user_tel, user_gender and user_birthday are absent from these checks, so only user_name,
    // user_name_kana and user_email are required among the user strings.
    if (user_name == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "user_name");
    }
    if (user_name_kana == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "user_name_kana");
    }
    if (user_email == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "user_email");
    }
    if (!fee$$isSet) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "fee");
    }
    // Every status and timestamp string is required except paymented_at, attend_status and
    // checked_in_at, which may stay null.
    if (event_start_date == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "event_start_date");
    }
    if (event_end_date == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "event_end_date");
    }
    if (book_type == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "book_type");
    }
    if (booked_at == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "booked_at");
    }
    if (book_status == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "book_status");
    }
    if (status_updated_at == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "status_updated_at");
    }
    if (payment_status == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "payment_status");
    }
    if (check_in_status == null) {
      error$nullFields = KotshiUtils.appendNullableError(error$nullFields, "check_in_status");
    }
    // Throwing only after all checks means one failed read reports every missing field together.
    if (error$nullFields != null) {
      throw new NullPointerException(error$nullFields.toString());
    }
    // The arguments follow the OPTIONS order exactly; the constructor is positional, so a
    // reordered signature would silently swap same-typed values such as the int ids.
    return new Booking(
        id,
        organizer_id,
        event_id,
        schedule_id,
        user_id,
        user_name,
        user_name_kana,
        user_tel,
        user_email,
        user_gender,
        user_birthday,
        fee,
        coupon_discount,
        total_fee,
        event_start_date,
        event_end_date,
        book_type,
        booked_at,
        book_status,
        status_updated_at,
        payment_status,
        paymented_at,
        attend_status,
        check_in_status,
        checked_in_at,
        payment,
        coupon
    );
  }

  /**
   * Writes all 27 keys in OPTIONS order, so output read back by fromJson reaches the same cases.
   */
  @Override public void toJson(JsonWriter $writer, Booking $value) throws IOException {
    if ($value == null) {
      $writer.nullValue();
      return;
    }
    $writer.beginObject();
      $writer.name("id");
      $writer.value($value.getId());
      $writer.name("organizer_id");
      $writer.value($value.getOrganizer_id());
      $writer.name("event_id");
      $writer.value($value.getEvent_id());
      $writer.name("schedule_id");
      $writer.value($value.getSchedule_id());
      $writer.name("user_id");
      $writer.value($value.getUser_id());
      $writer.name("user_name");
      $writer.value($value.getUser_name());
      $writer.name("user_name_kana");
      $writer.value($value.getUser_name_kana());
      $writer.name("user_tel");
      $writer.value($value.getUser_tel());
      $writer.name("user_email");
      $writer.value($value.getUser_email());
      $writer.name("user_gender");
      $writer.value($value.getUser_gender());
      $writer.name("user_birthday");
      $writer.value($value.getUser_birthday());
      $writer.name("fee");
      $writer.value($value.getFee());
      $writer.name("coupon_discount");
      $writer.value($value.getCoupon_discount());
      $writer.name("total_fee");
      $writer.value($value.getTotal_fee());
      $writer.name("event_start_date");
      $writer.value($value.getEvent_start_date());
      $writer.name("event_end_date");
      $writer.value($value.getEvent_end_date());
      $writer.name("book_type");
      $writer.value($value.getBook_type());
      $writer.name("booked_at");
      $writer.value($value.getBooked_at());
      $writer.name("book_status");
      $writer.value($value.getBook_status());
      $writer.name("status_updated_at");
      $writer.value($value.getStatus_updated_at());
      $writer.name("payment_status");
      $writer.value($value.getPayment_status());
      $writer.name("paymented_at");
      $writer.value($value.getPaymented_at());
      $writer.name("attend_status");
      $writer.value($value.getAttend_status());
      $writer.name("check_in_status");
      $writer.value($value.getCheck_in_status());
      $writer.name("checked_in_at");
      $writer.value($value.getChecked_in_at());
      $writer.name("payment");
      // The Payment delegate writes the nested object, and it decides what a null payment becomes.
      paymentAdapter.toJson($writer, $value.getPayment());
      $writer.name("coupon");
      // The coupon list goes back under the key "coupon" through the same list adapter used for
      // reading.
      couponsAdapter.toJson($writer, $value.getCoupon());
    $writer.endObject();
  }
}
