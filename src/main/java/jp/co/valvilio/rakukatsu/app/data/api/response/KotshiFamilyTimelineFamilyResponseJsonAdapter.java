/*
 * Converts a JSON object holding only a numeric "id" to FamilyTimelineFamilyResponse and back
 * through Moshi, rejecting input whose id is absent or null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;
import se.ansman.kotshi.KotshiUtils;

import java.io.IOException;

public final class KotshiFamilyTimelineFamilyResponseJsonAdapter
    extends NamedJsonAdapter<FamilyTimelineFamilyResponse> {
  private static final JsonReader.Options OPTIONS=
      JsonReader.Options.of(
          "id"
      );

  public KotshiFamilyTimelineFamilyResponseJsonAdapter() {
    super("KotshiJsonAdapter(FamilyTimelineFamilyResponse)");
  }

  @Override
  public FamilyTimelineFamilyResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    boolean hasId=false;
    StringBuilder missing=null;
    int _id=0;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // Peek NULL, read NULL and skip the value if required
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // The id is read as an int, so a number outside the int range, such as 3000000000, or a
          // fraction throws in nextInt instead of wrapping.
          _id=reader.nextInt();
          hasId=true;
          break;
        }
        case -1: {
          // Wan't find the field, skip it
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Every other key is ignored, so only this check can fail, and it throws a
    // NullPointerException whose message names "id".
    if (!hasId) {
      missing=KotshiUtils.appendNullableError(missing,"id");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    FamilyTimelineFamilyResponse result=new FamilyTimelineFamilyResponse(
        _id
    );
    return result;
  }

  @Override
  public void toJson(JsonWriter writer, FamilyTimelineFamilyResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.endObject();
  }
}
