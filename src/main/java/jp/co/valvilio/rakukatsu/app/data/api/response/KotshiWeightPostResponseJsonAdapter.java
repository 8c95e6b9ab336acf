/*
 * Converts the JSON reply to a weight post into WeightPostResponse and back. fromJson reads an
 * integer id and three optional boolean flags and skips unknown keys. It rejects the object only
 * when id never received a non-null value. toJson writes the four properties in the order of
 * OPTIONS.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiWeightPostResponseJsonAdapter extends NamedJsonAdapter<WeightPostResponse> {
  /**
   * Indices 0 to 3 of this list are the case labels in fromJson, so the keys and the cases must
   * stay in the same order.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "achieved_flag", "review_dialog_flag", "premium_dialog_flag");

  public KotshiWeightPostResponseJsonAdapter() {
    super("KotshiJsonAdapter(WeightPostResponse)");
  }

  @Override
  public WeightPostResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    int id = 0;
    Boolean achieved_flag = null;
    Boolean review_dialog_flag = null;
    Boolean premium_dialog_flag = null;
    // id is a primitive int, so this flag, not the value 0, tells whether id was present. For
    // example, "id": 0 sets the flag and passes, while "id": null leaves it false and fails.
    boolean id_set = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextInt throws if the number cannot be represented exactly as a 32-bit int, such as
            // 1.5, rather than truncating it.
            id = reader.nextInt();
            id_set = true;
          } else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            achieved_flag = reader.nextBoolean();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 2: {
          if (reader.peek() != JsonReader.Token.NULL) {
            review_dialog_flag = reader.nextBoolean();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 3: {
          if (reader.peek() != JsonReader.Token.NULL) {
            premium_dialog_flag = reader.nextBoolean();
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
    // Only id is required. The three flags may be null in the result, for example when their keys
    // are absent.
    StringBuilder missingProperties = null;
    if (!id_set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "id");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    return new WeightPostResponse(id, achieved_flag, review_dialog_flag, premium_dialog_flag);
  }

  @Override
  public void toJson(JsonWriter writer, WeightPostResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("achieved_flag");
    writer.value(value.getAchieved_flag());
    writer.name("review_dialog_flag");
    writer.value(value.getReview_dialog_flag());
    writer.name("premium_dialog_flag");
    writer.value(value.getPremium_dialog_flag());
    writer.endObject();
  }
}
