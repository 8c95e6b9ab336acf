package jp.co.valvilio.rakukatsu.app.data.api.response;

import ff.b0_2;
import ff.w_2;

import ik.a_2;
import ik.b_2;

import java.io.IOException;

/**
 * id is the only required field. event_start_date, image_url and title may be null.
 */
public final class KotshiScheduleJsonAdapter extends b_2<Schedule> {
  private static final w_2.a_2 OPTIONS = w_2.a_2.a(
      "id",
      "event_start_date",
      "image_url",
      "title"
      );

  public KotshiScheduleJsonAdapter() {
    super("KotshiJsonAdapter(Schedule)");
  }

  @Override public Schedule fromJson(w_2 reader) throws IOException {
    if (reader.G() == w_2.b_2.NULL) {
      return reader.D();
    }
    reader.b();

    // An int cannot hold null, so this flag records whether id was read. An id of 0 from the JSON
    // is valid and still sets the flag.
    boolean idDefined = false;
    int idValue = 0;
    String event_start_dateValue = null;
    String image_urlValue = null;
    String titleValue = null;

    while (reader.n()) {
      switch (reader.L(OPTIONS)) {
        case 0: {
          // A JSON null for id leaves idDefined false, so it fails the same way as a missing key.
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          idValue = reader.x();
          idDefined = true;
          break;
        }
        case 1: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          event_start_dateValue = reader.F();
          break;
        }
        case 2: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          image_urlValue = reader.F();
          break;
        }
        case 3: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          titleValue = reader.F();
          break;
        }
        case -1: {
          reader.A();
          reader.R();
          break;
        }
      }
    }

    reader.k();
    // Checks run only after the whole object is consumed. A missing id ends in a
    // NullPointerException naming "id".
    StringBuilder exception = null;
    if (!idDefined) {
      exception = a_2.a(exception, "id");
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

  @Override public void toJson(b0_2 writer, Schedule object) throws IOException {
    if (object == null) {
      writer.u();
      return;
    }
    writer.b();
    writer.s("id");
    writer.F(object.getId());
    writer.s("event_start_date");
    writer.I(object.getEvent_start_date());
    writer.s("image_url");
    writer.I(object.getImage_url());
    writer.s("title");
    writer.I(object.getTitle());
    writer.l();
  }
}
