/*
 * Reads and writes SleepTimeDeleteResponse, a JSON object with a single required boolean result.
 * fromJson reads that key and skips any others. After the object closes it throws
 * NullPointerException if result never arrived as a boolean. toJson writes the one key back.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiSleepTimeDeleteResponseJsonAdapter extends NamedJsonAdapter<SleepTimeDeleteResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "result"
      );

  public KotshiSleepTimeDeleteResponseJsonAdapter() {
    super("KotshiJsonAdapter(SleepTimeDeleteResponse)");
  }

  @Override public SleepTimeDeleteResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();

    // result is a primitive boolean whose default false cannot signal absence, so resultDefined
    // tracks whether it was read.
    boolean resultDefined = false;
    boolean resultValue = false;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // A null result is consumed without setting resultDefined, so {"result":null} and {}
          // both end in the exception below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextBoolean rejects non-boolean tokens such as 0 or "false" with an exception of its
          // own.
          resultValue = reader.nextBoolean();
          resultDefined = true;
          break;
        }
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    StringBuilder exception = null;
    if (!resultDefined) {
      exception = KotshiUtils.appendNullableError(exception, "result");
    }
    if (exception != null) {
      throw new NullPointerException(exception.toString());
    }
    return new SleepTimeDeleteResponse(
        resultValue
        );
  }

  @Override public void toJson(JsonWriter writer, SleepTimeDeleteResponse object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("result");
    writer.value(object.getResult());
    writer.endObject();
  }
}
