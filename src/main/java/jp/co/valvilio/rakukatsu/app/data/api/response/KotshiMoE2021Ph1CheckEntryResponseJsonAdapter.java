/*
 * Maps a JSON object with "result", "entry_status" and "message" keys to
 * MoE2021Ph1CheckEntryResponse and back. Parsing walks the object once and stores each recognised
 * value in a local. It then checks that the boolean "result" was supplied before calling the
 * constructor. The two string keys are optional and come out null when absent or null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiMoE2021Ph1CheckEntryResponseJsonAdapter
    extends NamedJsonAdapter<MoE2021Ph1CheckEntryResponse> {

  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "result",
      "entry_status",
      "message"
  );

  public KotshiMoE2021Ph1CheckEntryResponseJsonAdapter() {
    super("KotshiJsonAdapter(MoE2021Ph1CheckEntryResponse)");
  }

  @Override
  public MoE2021Ph1CheckEntryResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder error = null;
    // false is only a placeholder; resultDefined__ tells a real false from a missing key.
    boolean result__ = false;
    String entry_status$ = null;
    String message$ = null;
    int resultDefined__ = 0;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextBoolean accepts only JSON true or false; a string such as "true" or a number makes
          // it throw.
          result__ = reader.nextBoolean();
          resultDefined__ = 1;
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          entry_status$ = reader.nextString();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          message$ = reader.nextString();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Example: {"result":null,"message":"x"} consumes the null and leaves resultDefined__ at 0, so
    // parsing ends in a NullPointerException whose message names result.
    if (resultDefined__ != 1) error = KotshiUtils.appendNullableError(error, "result");
    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    // noinspection ConstantConditions
    return new MoE2021Ph1CheckEntryResponse(result__, entry_status$, message$);
  }

  @Override
  public void toJson(JsonWriter writer, MoE2021Ph1CheckEntryResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Keys are written in the same order as OPTIONS; null strings follow the writer's
    // serializeNulls setting.
    writer.beginObject();
    writer.name("result");
    writer.value(value.getResult());
    writer.name("entry_status");
    writer.value(value.getEntry_status());
    writer.name("message");
    writer.value(value.getMessage());
    writer.endObject();
  }
}
