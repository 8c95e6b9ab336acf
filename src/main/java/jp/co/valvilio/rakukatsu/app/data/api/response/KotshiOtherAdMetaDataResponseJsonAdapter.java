/*
 * Reads and writes OtherAdMetaDataResponse as a flat JSON object of five optional strings. The
 * value of each recognised key is kept unless it is null, unknown keys are skipped, and the object
 * is built from whatever was found. No key is required, so there is no error collection, and even
 * {} parses into an object with all five fields null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiOtherAdMetaDataResponseJsonAdapter
    extends NamedJsonAdapter<OtherAdMetaDataResponse> {

  /**
   * Indexes 0 to 4 here match the case labels in fromJson.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "type",
      "title",
      "button_title",
      "image_url",
      "link_url"
  );

  public KotshiOtherAdMetaDataResponseJsonAdapter() {
    super("KotshiJsonAdapter(OtherAdMetaDataResponse)");
  }

  @Override
  public OtherAdMetaDataResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    String type$ = null;
    String title$ = null;
    String button_title$ = null;
    String image_url$ = null;
    String link_url$ = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextString also accepts a number token and returns its text, but throws on booleans,
          // arrays or objects.
          type$ = reader.nextString();
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          title$ = reader.nextString();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          button_title$ = reader.nextString();
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          image_url$ = reader.nextString();
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          link_url$ = reader.nextString();
          break;
        default:
          // skipValue discards the whole value, including nested arrays or objects, so the reader
          // stays positioned at the next name.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // noinspection ConstantConditions
    return new OtherAdMetaDataResponse(type$, title$, button_title$, image_url$, link_url$);
  }

  @Override
  public void toJson(JsonWriter writer, OtherAdMetaDataResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Keys are written in the same order as OPTIONS; null values follow the writer's
    // serializeNulls setting.
    writer.beginObject();
    writer.name("type");
    writer.value(value.getType());
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("button_title");
    writer.value(value.getButton_title());
    writer.name("image_url");
    writer.value(value.getImage_url());
    writer.name("link_url");
    writer.value(value.getLink_url());
    writer.endObject();
  }
}
