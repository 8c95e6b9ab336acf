/*
 * Converts between a JSON object and a BookingResponse with Moshi, keeping one delegate adapter
 * per value type and reusing it for every field of that type. fromJson maps each name through the
 * options table to an index, stores the decoded value in a matching local, skips unknown names,
 * and only then builds the result. Only fee and schedule are required: an explicit JSON null
 * raises unexpectedNull and an absent key raises missingProperty. toJson writes the same 27 keys
 * in the options order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import jp.co.valvilio.rakukatsu.app.data.dto.EventData
import jp.co.valvilio.rakukatsu.app.data.dto.Payment

class BookingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BookingResponse>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order: "fee" sits at 11 and "schedule" at 26, and inserting a name anywhere
   * shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "organizer_id",
      "event_id", "schedule_id", "user_id", "user_name", "user_name_kana", "user_tel",
      "user_email", "user_gender", "user_birthday", "fee", "coupon_discount", "total_fee",
      "book_type", "booked_at", "book_status", "status_updated_at", "payment_status",
      "settlement_status", "paymented_at", "attend_status", "attended_at", "check_in_status",
      "checked_in_at", "payment", "schedule")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null comes back as
   * Kotlin null; this one adapter serves all seven nullable Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * Shared by all 17 String fields; fromJson stores whatever it returns, null included, without a
   * check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "user_name")

  /**
   * Int::class.java is the primitive int type and only fee uses it, so fee is the one Int field
   * that fromJson treats as required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fee")

  private val nullablePaymentAdapter: JsonAdapter<Payment?> =
      moshi.adapter(Payment::class.java, emptySet(), "payment")

  /**
   * Used only for schedule, which like fee is required: fromJson rejects a null result from this
   * adapter.
   */
  private val eventDataAdapter: JsonAdapter<EventData> =
      moshi.adapter(EventData::class.java, emptySet(), "schedule")

  override fun toString(): String = "GeneratedJsonAdapter(BookingResponse)"

  override fun fromJson(reader: JsonReader): BookingResponse {
    // Every local starts as null, so a key absent from the JSON leaves its field null; for fee and
    // schedule, a null after the loop is how the missing-key check knows the key never appeared.
    var id: Int? = null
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
    var bookType: String? = null
    var bookedAt: String? = null
    var bookStatus: String? = null
    var statusUpdatedAt: String? = null
    var paymentStatus: String? = null
    var settlementStatus: String? = null
    var paymentedAt: String? = null
    var attendStatus: String? = null
    var attendedAt: String? = null
    var checkInStatus: String? = null
    var checkedInAt: String? = null
    var payment: Payment? = null
    var schedule: EventData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a known name appears twice, the later value wins, since each branch assigns rather than
      // merges.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> organizerId = nullableIntAdapter.fromJson(reader)
        2 -> eventId = nullableIntAdapter.fromJson(reader)
        3 -> scheduleId = nullableIntAdapter.fromJson(reader)
        4 -> userId = nullableIntAdapter.fromJson(reader)
        5 -> userName = nullableStringAdapter.fromJson(reader)
        6 -> userNameKana = nullableStringAdapter.fromJson(reader)
        7 -> userTel = nullableStringAdapter.fromJson(reader)
        8 -> userEmail = nullableStringAdapter.fromJson(reader)
        9 -> userGender = nullableStringAdapter.fromJson(reader)
        10 -> userBirthday = nullableStringAdapter.fromJson(reader)
        11 -> {
          fee = intAdapter.fromJson(reader)
          // A present but null fee is reported here through unexpectedNull, separately from the
          // absent-key case that missingProperty handles when the result is built.
          if (fee == null) {
            throw unexpectedNull("fee", "fee", reader)
          }
        }
        12 -> couponDiscount = nullableIntAdapter.fromJson(reader)
        13 -> totalFee = nullableIntAdapter.fromJson(reader)
        14 -> bookType = nullableStringAdapter.fromJson(reader)
        15 -> bookedAt = nullableStringAdapter.fromJson(reader)
        16 -> bookStatus = nullableStringAdapter.fromJson(reader)
        17 -> statusUpdatedAt = nullableStringAdapter.fromJson(reader)
        18 -> paymentStatus = nullableStringAdapter.fromJson(reader)
        19 -> settlementStatus = nullableStringAdapter.fromJson(reader)
        20 -> paymentedAt = nullableStringAdapter.fromJson(reader)
        21 -> attendStatus = nullableStringAdapter.fromJson(reader)
        22 -> attendedAt = nullableStringAdapter.fromJson(reader)
        23 -> checkInStatus = nullableStringAdapter.fromJson(reader)
        24 -> checkedInAt = nullableStringAdapter.fromJson(reader)
        25 -> payment = nullablePaymentAdapter.fromJson(reader)
        26 -> {
          schedule = eventDataAdapter.fromJson(reader)
          if (schedule == null) {
            throw unexpectedNull("schedule", "schedule", reader)
          }
        }
      }
    }
    // Consumes the closing brace so the reader is left just after this object, which matters when
    // it sits inside an array or a larger object.
    reader.endObject()
    // Nullable fields pass through unchanged; fee and schedule reach missingProperty only when
    // their key never appeared, because an explicit null already threw inside the loop.
    val result = BookingResponse(
        id = id,
        organizer_id = organizerId,
        event_id = eventId,
        schedule_id = scheduleId,
        user_id = userId,
        user_name = userName,
        user_name_kana = userNameKana,
        user_tel = userTel,
        user_email = userEmail,
        user_gender = userGender,
        user_birthday = userBirthday,
        fee = fee ?: throw missingProperty("fee", "fee", reader),
        coupon_discount = couponDiscount,
        total_fee = totalFee,
        book_type = bookType,
        booked_at = bookedAt,
        book_status = bookStatus,
        status_updated_at = statusUpdatedAt,
        payment_status = paymentStatus,
        settlement_status = settlementStatus,
        paymented_at = paymentedAt,
        attend_status = attendStatus,
        attended_at = attendedAt,
        check_in_status = checkInStatus,
        checked_in_at = checkedInAt,
        payment = payment,
        schedule = schedule ?: throw missingProperty("schedule", "schedule", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BookingResponse?) {
    // A null value is rejected rather than written as JSON null; per the message, callers wrap the
    // adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each nullable field is passed to its adapter even when it is null, leaving it to the writer
    // how that null is emitted.
    writer.beginObject()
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
    intAdapter.toJson(writer, value_.fee)
    writer.name("coupon_discount")
    nullableIntAdapter.toJson(writer, value_.coupon_discount)
    writer.name("total_fee")
    nullableIntAdapter.toJson(writer, value_.total_fee)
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
    writer.name("settlement_status")
    nullableStringAdapter.toJson(writer, value_.settlement_status)
    writer.name("paymented_at")
    nullableStringAdapter.toJson(writer, value_.paymented_at)
    writer.name("attend_status")
    nullableStringAdapter.toJson(writer, value_.attend_status)
    writer.name("attended_at")
    nullableStringAdapter.toJson(writer, value_.attended_at)
    writer.name("check_in_status")
    nullableStringAdapter.toJson(writer, value_.check_in_status)
    writer.name("checked_in_at")
    nullableStringAdapter.toJson(writer, value_.checked_in_at)
    writer.name("payment")
    nullablePaymentAdapter.toJson(writer, value_.payment)
    writer.name("schedule")
    eventDataAdapter.toJson(writer, value_.schedule)
    writer.endObject()
  }
}
