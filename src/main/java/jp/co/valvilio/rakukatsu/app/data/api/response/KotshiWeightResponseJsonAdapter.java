/*
 * Converts a single weight entry object into WeightResponse and back. Only date is required; id,
 * target and weight may be null. target and weight are kept as strings, not numbers.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiWeightResponseJsonAdapter extends NamedJsonAdapter<WeightResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "date", "target", "weight");

  public KotshiWeightResponseJsonAdapter() {
    super("KotshiJsonAdapter(WeightResponse)");
  }

  @Override
  public WeightResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    // id is a boxed Integer with no _set flag, so an absent or null id simply stays null and is
    // never reported as missing.
    Integer id = null;
    String date = null;
    String target = null;
    String weight = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            id = reader.nextInt();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            date = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 2: {
          if (reader.peek() != JsonReader.Token.NULL) {
            target = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 3: {
          if (reader.peek() != JsonReader.Token.NULL) {
            // Moshi's nextString also accepts a JSON number and returns its text, so 63.5 arrives
            // here as "63.5".
            weight = reader.nextString();
          } else {
            reader.nextNull();
          }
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
    StringBuilder missingProperties = null;
    // If date is absent or null, the call fails with a NullPointerException naming it. This
    // happens only after endObject, so the whole object has already been consumed.
    if (date == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "date");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    return new WeightResponse(id, date, target, weight);
  }

  @Override
  public void toJson(JsonWriter writer, WeightResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("date");
    writer.value(value.getDate());
    writer.name("target");
    writer.value(value.getTarget());
    writer.name("weight");
    writer.value(value.getWeight());
    writer.endObject();
  }
}
