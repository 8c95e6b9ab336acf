/*
 * Converts between JSON objects and RankingResponse in both directions. fromJson reads six named
 * keys in any order into local variables, skips keys it does not know, and builds the response
 * only after the object closes. toJson writes the same six keys back in a fixed order. No field is
 * required: a missing or null key just leaves that constructor argument null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiRankingResponseJsonAdapter extends NamedJsonAdapter<RankingResponse> {
  /**
   * The position of each name fixes the index selectName returns, so the case numbers in fromJson
   * must move with any reordering of this list.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "id",
      "title",
      "type",
      "target",
      "start_date",
      "end_date"
      );

  public KotshiRankingResponseJsonAdapter() {
    super("KotshiJsonAdapter(RankingResponse)");
  }

  @Override public RankingResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null in place of the whole object yields a null RankingResponse rather than an
      // error.
      return reader.nextNull();
    }
    reader.beginObject();

    Integer idValue = null;
    String titleValue = null;
    String typeValue = null;
    String targetValue = null;
    String start_dateValue = null;
    String end_dateValue = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // An explicit null is consumed but not stored, so with a repeated key such as "id":3
          // followed by "id":null the earlier 3 survives.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          idValue = reader.nextInt();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          titleValue = reader.nextString();
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          typeValue = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          targetValue = reader.nextString();
          break;
        }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          start_dateValue = reader.nextString();
          break;
        }
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          end_dateValue = reader.nextString();
          break;
        }
        // selectName returns -1 without consuming an unknown name, so both the name and its value
        // must be skipped here or the loop could not advance past that key.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    return new RankingResponse(idValue, titleValue, typeValue, targetValue, start_dateValue, end_dateValue
        );
  }

  @Override public void toJson(JsonWriter writer, RankingResponse object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(object.getId());
    writer.name("title");
    writer.value(object.getTitle());
    writer.name("type");
    writer.value(object.getType());
    writer.name("target");
    writer.value(object.getTarget());
    writer.name("start_date");
    writer.value(object.getStart_date());
    writer.name("end_date");
    writer.value(object.getEnd_date());
    writer.endObject();
  }
}
