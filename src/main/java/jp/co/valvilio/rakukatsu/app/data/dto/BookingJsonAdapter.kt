/*
 * Converts Booking objects to and from JSON objects with snake_case keys. Reading matches each key
 * against a fixed name table, passes its value to one of six adapters taken from the Moshi
 * instance at construction, and holds the result in a local until the object ends. Only then is
 * Booking built, and any required value still absent raises an error. Writing walks Booking's
 * properties in table order and feeds each one to the same adapters, which are created once per
 * instance and shared by both directions.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild

/**
 * The Moshi instance is used only during construction, to look up the nested adapters, and is not
 * stored.
 */
public class BookingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Booking>() {
  /**
   * Key table for selectName. The position of each name is the index fromJson switches on, so
   * inserting or reordering a name means renumbering every branch. For example, "fee" sits at
   * index 12 and "coupon" at 28.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "uuid",
      "organizer_id",
      "event_id",
      "schedule_id",
      "user_id",
      "user_name",
      "user_name_kana",
      "user_tel",
      "user_email",
      "user_gender",
      "user_birthday",
      "fee",
      "coupon_discount",
      "total_fee",
      "event_start_date",
      "event_end_date",
      "book_type",
      "booked_at",
      "book_status",
      "status_updated_at",
      "payment_status",
      "settlement_status",
      "paymented_at",
      "attend_status",
      "check_in_status",
      "checked_in_at",
      "payment",
      "coupon"
  )

  /**
   * Uses the boxed Integer type, so JSON null decodes to Kotlin null. The last argument is only
   * the property name Moshi puts in error messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

  /**
   * Uses the primitive int type, unlike nullableIntAdapter; only fee goes through it, on both
   * reading and writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fee")

  /**
   * Non-null String adapter, shared by the two event dates only.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "event_start_date")

  /**
   * The whole nested payment object is handed to whatever adapter Moshi holds for Payment.
   */
  private val nullablePaymentAdapter: JsonAdapter<Payment?> = moshi.adapter(Payment::class.java,
      emptySet(), "payment")

  /**
   * Built from a parameterized List<CouponResponseChild> type so Moshi can resolve an adapter for
   * the elements; the declared type allows the list itself to be null.
   */
  private val nullableListOfCouponResponseChildAdapter: JsonAdapter<List<CouponResponseChild>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponResponseChild::class.java),
      emptySet(), "coupon")

  /**
   * Returns a fixed label naming Booking; the label is 29 characters, so the builder capacity of
   * 32 holds it without growing.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Booking").append(')') }

  /**
   * Every local starts null, so after the loop null means the key never appeared or held JSON
   * null. Keys may arrive in any order, and a repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Booking {
    var id: Int? = null
    var uuid: String? = null
    var organizerId: Int? = null
    var eventId: Int? = null
    var scheduleId: Int? = null
    var userId: Int? = null
    var userName: String? = null
    var userNameKana: String? = null
    var userTel: String? = null
    var userEmail: String? = null
    var userGender: String? = null
    var userBirthday: String? = null
    var fee: Int? = null
    var couponDiscount: Int? = null
    var totalFee: Int? = null
    var eventStartDate: String? = null
    var eventEndDate: String? = null
    var bookType: String? = null
    var bookedAt: String? = null
    var bookStatus: String? = null
    var statusUpdatedAt: String? = null
    var paymentStatus: String? = null
    var settlementStatus: String? = null
    var paymentedAt: String? = null
    var attendStatus: String? = null
    var checkInStatus: String? = null
    var checkedInAt: String? = null
    var payment: Payment? = null
    var coupon: List<CouponResponseChild>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any name not in it.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        // uuid is parsed into a local that Booking never receives, so its value is read and then
        // discarded.
        1 -> uuid = nullableStringAdapter.fromJson(reader)
        2 -> organizerId = nullableIntAdapter.fromJson(reader)
        3 -> eventId = nullableIntAdapter.fromJson(reader)
        4 -> scheduleId = nullableIntAdapter.fromJson(reader)
        5 -> userId = nullableIntAdapter.fromJson(reader)
        6 -> userName = nullableStringAdapter.fromJson(reader)
        7 -> userNameKana = nullableStringAdapter.fromJson(reader)
        8 -> userTel = nullableStringAdapter.fromJson(reader)
        9 -> userEmail = nullableStringAdapter.fromJson(reader)
        10 -> userGender = nullableStringAdapter.fromJson(reader)
        11 -> userBirthday = nullableStringAdapter.fromJson(reader)
        // fee, event_start_date and event_end_date are required. A JSON null for them fails as
        // soon as it is read, while a missing key fails only when Booking is built. The other
        // fields that Booking holds as non-null fail there too, when missing or null.
        12 -> fee = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
        13 -> couponDiscount = nullableIntAdapter.fromJson(reader)
        14 -> totalFee = nullableIntAdapter.fromJson(reader)
        15 -> eventStartDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("event_start_date", "event_start_date", reader)
        16 -> eventEndDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("event_end_date", "event_end_date", reader)
        17 -> bookType = nullableStringAdapter.fromJson(reader)
        18 -> bookedAt = nullableStringAdapter.fromJson(reader)
        19 -> bookStatus = nullableStringAdapter.fromJson(reader)
        20 -> statusUpdatedAt = nullableStringAdapter.fromJson(reader)
        21 -> paymentStatus = nullableStringAdapter.fromJson(reader)
        22 -> settlementStatus = nullableStringAdapter.fromJson(reader)
        23 -> paymentedAt = nullableStringAdapter.fromJson(reader)
        24 -> attendStatus = nullableStringAdapter.fromJson(reader)
        25 -> checkInStatus = nullableStringAdapter.fromJson(reader)
        26 -> checkedInAt = nullableStringAdapter.fromJson(reader)
        // A nested payment object is consumed entirely by its own adapter before the loop moves to
        // the next key.
        27 -> payment = nullablePaymentAdapter.fromJson(reader)
        28 -> coupon = nullableListOfCouponResponseChildAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. The required checks below run only after this, so a missing
    // field never leaves the reader stopped partway through the object.
    reader.endObject()
    // Arguments are checked in order, so the first absent required field is the one reported. For
    // example, with both id and user_email missing, the error names id. Optional fields such as
    // user_tel, total_fee, payment and coupon pass null straight through.
    return Booking(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        organizer_id = organizerId ?: throw Util.missingProperty("organizer_id", "organizer_id",
            reader),
        event_id = eventId ?: throw Util.missingProperty("event_id", "event_id", reader),
        schedule_id = scheduleId ?: throw Util.missingProperty("schedule_id", "schedule_id",
            reader),
        user_id = userId ?: throw Util.missingProperty("user_id", "user_id", reader),
        user_name = userName ?: throw Util.missingProperty("user_name", "user_name", reader),
        user_name_kana = userNameKana ?: throw Util.missingProperty("user_name_kana", "user_name_kana",
            reader),
        user_tel = userTel,
        user_email = userEmail ?: throw Util.missingProperty("user_email", "user_email", reader),
        user_gender = userGender,
        user_birthday = userBirthday,
        fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
        coupon_discount = couponDiscount,
        total_fee = totalFee,
        event_start_date = eventStartDate ?: throw Util.missingProperty("event_start_date",
            "event_start_date", reader),
        event_end_date = eventEndDate ?: throw Util.missingProperty("event_end_date", "event_end_date",
            reader),
        book_type = bookType ?: throw Util.missingProperty("book_type", "book_type", reader),
        booked_at = bookedAt ?: throw Util.missingProperty("booked_at", "booked_at", reader),
        book_status = bookStatus ?: throw Util.missingProperty("book_status", "book_status",
            reader),
        status_updated_at = statusUpdatedAt ?: throw Util.missingProperty("status_updated_at", "status_updated_at",
            reader),
        payment_status = paymentStatus ?: throw Util.missingProperty("payment_status", "payment_status",
            reader),
        paymented_at = paymentedAt,
        attend_status = attendStatus,
        check_in_status = checkInStatus ?: throw Util.missingProperty("check_in_status", "check_in_status",
            reader),
        checked_in_at = checkedInAt,
        payment = payment,
        coupon = coupon
    )
  }

  /**
   * Writes keys in the same order as options, using the JSON snake_case names. uuid and
   * settlement_status are read but not kept, since Booking has no such fields.
   */
  public override fun toJson(writer: JsonWriter, value_: Booking?): Unit {
    // Only a present Booking is accepted. Callers holding a nullable value need the nullSafe
    // wrapper that the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every other key is written, including null ones. Whether a null value appears in the output
    // depends on the writer's serializeNulls setting, since JsonWriter drops a name followed by
    // null otherwise.
    writer.beginObject()
    // id and the other Int fields go through the nullable adapter, so a null property writes JSON
    // null rather than failing here.
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("organizer_id")
    nullableIntAdapter.toJson(writer, value_.organizer_id)
    writer.name("event_id")
    nullableIntAdapter.toJson(writer, value_.event_id)
    writer.name("schedule_id")
    nullableIntAdapter.toJson(writer, value_.schedule_id)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value_.user_id)
    writer.name("user_name")
    nullableStringAdapter.toJson(writer, value_.user_name)
    writer.name("user_name_kana")
    nullableStringAdapter.toJson(writer, value_.user_name_kana)
    writer.name("user_tel")
    nullableStringAdapter.toJson(writer, value_.user_tel)
    writer.name("user_email")
    nullableStringAdapter.toJson(writer, value_.user_email)
    writer.name("user_gender")
    nullableStringAdapter.toJson(writer, value_.user_gender)
    writer.name("user_birthday")
    nullableStringAdapter.toJson(writer, value_.user_birthday)
    writer.name("fee")
    // fee and the two event dates use the non-null adapters, matching the reading side, where they
    // are required.
    intAdapter.toJson(writer, value_.fee)
    writer.name("coupon_discount")
    nullableIntAdapter.toJson(writer, value_.coupon_discount)
    writer.name("total_fee")
    nullableIntAdapter.toJson(writer, value_.total_fee)
    writer.name("event_start_date")
    stringAdapter.toJson(writer, value_.event_start_date)
    writer.name("event_end_date")
    stringAdapter.toJson(writer, value_.event_end_date)
    writer.name("book_type")
    nullableStringAdapter.toJson(writer, value_.book_type)
    writer.name("booked_at")
    nullableStringAdapter.toJson(writer, value_.booked_at)
    writer.name("book_status")
    nullableStringAdapter.toJson(writer, value_.book_status)
    writer.name("status_updated_at")
    nullableStringAdapter.toJson(writer, value_.status_updated_at)
    writer.name("payment_status")
    nullableStringAdapter.toJson(writer, value_.payment_status)
    writer.name("paymented_at")
    nullableStringAdapter.toJson(writer, value_.paymented_at)
    writer.name("attend_status")
    nullableStringAdapter.toJson(writer, value_.attend_status)
    writer.name("check_in_status")
    nullableStringAdapter.toJson(writer, value_.check_in_status)
    writer.name("checked_in_at")
    nullableStringAdapter.toJson(writer, value_.checked_in_at)
    writer.name("payment")
    // payment and coupon are delegated to the nested adapters, so their layout follows whatever
    // Moshi supplies for Payment and CouponResponseChild.
    nullablePaymentAdapter.toJson(writer, value_.payment)
    writer.name("coupon")
    nullableListOfCouponResponseChildAdapter.toJson(writer, value_.coupon)
    // Must pair with the beginObject above; JsonWriter rejects a document whose objects are left
    // unclosed.
    writer.endObject()
  }
}
