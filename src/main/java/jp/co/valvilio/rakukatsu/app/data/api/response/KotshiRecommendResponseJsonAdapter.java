/*
 * Reads and writes RecommendResponse as a JSON object with banner and url strings. fromJson fills
 * local variables as matching keys arrive in any order, ignores unknown keys and builds the object
 * after endObject. toJson writes both keys back in fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiRecommendResponseJsonAdapter extends NamedJsonAdapter<RecommendResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "banner",
      "url"
      );

  public KotshiRecommendResponseJsonAdapter() {
    super("KotshiJsonAdapter(RecommendResponse)");
  }

  @Override public RecommendResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();

    String bannerValue = null;
    String urlValue = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // Null values are consumed and left as null; neither key is required, so an empty object
          // gives a response with both fields null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          bannerValue = reader.nextString();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          urlValue = reader.nextString();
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
    return new RecommendResponse(bannerValue, urlValue
        );
  }

  @Override public void toJson(JsonWriter writer, RecommendResponse object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("banner");
    // A null getter value goes through JsonWriter's null handling, so with serializeNulls off
    // Moshi drops the key instead of writing null.
    writer.value(object.getBanner());
    writer.name("url");
    writer.value(object.getUrl());
    writer.endObject();
  }
}
