/*
 * Converts the inquiry mail template object, which has three required strings: email, subject and
 * body. fromJson collects each value into a local and fails if any value is JSON null or any key
 * is missing. Unknown keys are skipped. toJson writes the three fields in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InquiryMailTemplateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InquiryMailTemplateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "subject", "body")

  /**
   * One non-null String adapter is shared by all three fields. Its result can still be null for a
   * JSON null, and the ?: checks below catch that.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  public override fun toString(): String = "GeneratedJsonAdapter(InquiryMailTemplateResponse)"

  public override fun fromJson(reader: JsonReader): InquiryMailTemplateResponse {
    var email: String? = null
    var subject: String? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for email fails here at once, before the rest of the object is read.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
            "subject", reader)
        2 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
      }
    }
    reader.endObject()
    // Missing keys are reported in argument order. For example, {"email":"x","subject":"y"} fails
    // on body, while {} fails on email.
    return InquiryMailTemplateResponse(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  /**
   * Requires a non-null template; all three names are always written.
   */
  public override fun toJson(writer: JsonWriter, value: InquiryMailTemplateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("subject")
    stringAdapter.toJson(writer, value.subject)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.endObject()
  }
}
