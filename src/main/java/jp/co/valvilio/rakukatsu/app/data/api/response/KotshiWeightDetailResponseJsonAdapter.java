/*
 * Converts a JSON object with the keys id, user_id, body_weight, editable_flag and measured_at
 * into a WeightDetailResponse, and converts it back, using Moshi's JsonReader and JsonWriter.
 * fromJson walks the object once. It keeps each recognised value in a local and skips unknown
 * keys. After the object is closed it checks the required properties together, and builds the
 * result only when all of them are present. toJson writes the five properties in a fixed order and
 * keeps no state between calls.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiWeightDetailResponseJsonAdapter extends NamedJsonAdapter<WeightDetailResponse> {
  /**
   * The position of each key in this list is its case label in fromJson, because selectName
   * returns the index of the matched key: "id" is 0 and "measured_at" is 4. Reordering the list
   * without the cases would route values into the wrong fields.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "user_id", "body_weight", "editable_flag", "measured_at");

  public KotshiWeightDetailResponseJsonAdapter() {
    super("KotshiJsonAdapter(WeightDetailResponse)");
  }

  @Override
  public WeightDetailResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    // id, user_id and body_weight are primitives whose default 0 cannot show that they were
    // absent. The _set flags record whether a non-null value was actually read, so a JSON null
    // leaves the flag false and the property counts as missing.
    int id = 0;
    int user_id = 0;
    double body_weight = 0.0;
    Boolean editable_flag = null;
    String measured_at = null;
    boolean id_set = false;
    boolean user_id_set = false;
    boolean body_weight_set = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            id = reader.nextInt();
            id_set = true;
          } else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            user_id = reader.nextInt();
            user_id_set = true;
          } else {
            reader.nextNull();
          }
          break;
        }
        case 2: {
          if (reader.peek() != JsonReader.Token.NULL) {
            body_weight = reader.nextDouble();
            body_weight_set = true;
          } else {
            reader.nextNull();
          }
          break;
        }
        case 3: {
          if (reader.peek() != JsonReader.Token.NULL) {
            editable_flag = reader.nextBoolean();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 4: {
          if (reader.peek() != JsonReader.Token.NULL) {
            measured_at = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        // For a key not in OPTIONS, selectName returns -1 without consuming the name. The name and
        // then its value are both skipped so the reader stays aligned on the next key.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Every missing required property is appended to one builder before anything is thrown. A
    // response lacking both id and measured_at therefore reports both names in a single
    // NullPointerException. editable_flag is not checked and may stay null.
    StringBuilder missingProperties = null;
    if (!id_set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "id");
    }
    if (!user_id_set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "user_id");
    }
    if (!body_weight_set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "body_weight");
    }
    if (measured_at == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "measured_at");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    return new WeightDetailResponse(id, user_id, body_weight, editable_flag, measured_at);
  }

  @Override
  public void toJson(JsonWriter writer, WeightDetailResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("user_id");
    writer.value(value.getUser_id());
    writer.name("body_weight");
    writer.value(value.getBody_weight());
    writer.name("editable_flag");
    writer.value(value.getEditable_flag());
    writer.name("measured_at");
    writer.value(value.getMeasured_at());
    writer.endObject();
  }
}
