/*
 * Converts AcceptCheckDataResponse to and from a JSON object with the keys result, book_status,
 * check_in_status and payment_status. fromJson reads the keys in any order, skips unknown ones and
 * then checks presence. result is the only required key: if it is missing or null, a
 * NullPointerException naming it is thrown. toJson always writes all four keys.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiAcceptCheckDataResponseJsonAdapter extends NamedJsonAdapter<AcceptCheckDataResponse> {
  /**
   * Each name's position here is its case number in fromJson's switch, so reordering or inserting
   * names must be matched there.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of("result","book_status","check_in_status","payment_status");

  public KotshiAcceptCheckDataResponseJsonAdapter() {
    super("KotshiJsonAdapter(AcceptCheckDataResponse)");
  }

  @Override
  public AcceptCheckDataResponse fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null yields a null response rather than an object.
    if (reader.peek() == JsonReader.Token.NULL) return (AcceptCheckDataResponse) reader.nextNull();
    reader.beginObject();

    int result = 0;
    String bookStatus = null;
    String checkInStatus = null;
    String paymentStatus = null;

    StringBuilder _nullPropsBuilder = null;
    // result is a primitive int whose default 0 cannot show absence, so this flag records whether
    // a non-null number was actually read.
    boolean _resultMask = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          result = reader.nextInt();
          _resultMask = true;
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          bookStatus = reader.nextString();
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          checkInStatus = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          paymentStatus = reader.nextString();
          break;
        }
        // Keys not in OPTIONS are consumed, name and value, so the loop stays aligned on the next
        // key.
        default: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // A missing key and an explicit null both leave the flag false, so either case fails here; the
    // three status strings may stay null.
    if (!_resultMask) {
        _nullPropsBuilder = KotshiUtils.appendNullableError(_nullPropsBuilder, "result");
    }
    if (_nullPropsBuilder != null) {
        throw new NullPointerException(_nullPropsBuilder.toString());
    }
    return new AcceptCheckDataResponse(
        result,
        bookStatus,
        checkInStatus,
        paymentStatus
    );
  }

  @Override
  public void toJson(JsonWriter writer, AcceptCheckDataResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Null status strings are written as JSON null, so every key appears in the output.
    writer.name("result");
    writer.value(value.getResult());
    writer.name("book_status");
    writer.value(value.getBook_status());
    writer.name("check_in_status");
    writer.value(value.getCheck_in_status());
    writer.name("payment_status");
    writer.value(value.getPayment_status());
    writer.endObject();
  }
}
