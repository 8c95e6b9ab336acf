/*
 * Converts Schedule objects to and from JSON with id, event_start_date, image_url and title keys.
 * fromJson reads keys in any order through OPTIONS and skips unknown ones. After endObject it
 * checks that id was present before building the Schedule. The three strings are optional and
 * default to null, and toJson writes all four keys in fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiScheduleJsonAdapter extends NamedJsonAdapter<Schedule> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "id",
      "event_start_date",
      "image_url",
      "title"
      );

  public KotshiScheduleJsonAdapter() {
    super("KotshiJsonAdapter(Schedule)");
  }

  @Override public Schedule fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();

    // id is held as a primitive int, so 0 cannot mark absence; idDefined records whether a
    // non-null id was actually read.
    boolean idDefined = false;
    int idValue = 0;
    String event_start_dateValue = null;
    String image_urlValue = null;
    String titleValue = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // A null id is consumed without setting idDefined, so {"id":null} fails the check below
          // just as a missing id does.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          idValue = reader.nextInt();
          idDefined = true;
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          event_start_dateValue = reader.nextString();
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          image_urlValue = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          titleValue = reader.nextString();
          break;
        }
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    // The object is fully consumed before validation, so the reader already sits past it when the
    // NullPointerException is thrown.
    reader.endObject();
    StringBuilder exception = null;
    if (!idDefined) {
      // exception turns non-null once id is reported missing; when id was read it stays null and
      // no exception is thrown.
      exception = KotshiUtils.appendNullableError(exception, "id");
    }
    if (exception != null) {
      throw new NullPointerException(exception.toString());
    }
    return new Schedule(
        idValue,
        event_start_dateValue,
        image_urlValue,
        titleValue
        );
  }

  @Override public void toJson(JsonWriter writer, Schedule object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(object.getId());
    writer.name("event_start_date");
    writer.value(object.getEvent_start_date());
    writer.name("image_url");
    writer.value(object.getImage_url());
    writer.name("title");
    writer.value(object.getTitle());
    writer.endObject();
  }
}
