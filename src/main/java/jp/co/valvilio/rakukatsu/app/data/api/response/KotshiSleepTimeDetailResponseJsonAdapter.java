package jp.co.valvilio.rakukatsu.app.data.api.response;

import ff.b0_2;
import ff.w_2;

import ik.a_2;
import ik.b_2;

import java.io.IOException;

/**
 * id, user_id, sleep_in_time, wake_up_time and sleeping_time are required. Only editable_flag may
 * be null.
 */
public final class KotshiSleepTimeDetailResponseJsonAdapter extends b_2<SleepTimeDetailResponse> {
  private static final w_2.a_2 OPTIONS = w_2.a_2.a(
      "id",
      "user_id",
      "sleep_in_time",
      "wake_up_time",
      "editable_flag",
      "sleeping_time"
      );

  public KotshiSleepTimeDetailResponseJsonAdapter() {
    super("KotshiJsonAdapter(SleepTimeDetailResponse)");
  }

  @Override public SleepTimeDetailResponse fromJson(w_2 reader) throws IOException {
    if (reader.G() == w_2.b_2.NULL) {
      return reader.D();
    }
    reader.b();

    // Each int field has a Defined flag because the default 0 is also a valid value from the JSON.
    boolean idDefined = false;
    int idValue = 0;
    boolean user_idDefined = false;
    int user_idValue = 0;
    String sleep_in_timeValue = null;
    String wake_up_timeValue = null;
    Boolean editable_flagValue = null;
    String sleeping_timeValue = null;

    while (reader.n()) {
      switch (reader.L(OPTIONS)) {
        case 0: {
          // A JSON null for id or user_id counts as missing, because its flag stays false.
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
          user_idValue = reader.x();
          user_idDefined = true;
          break;
        }
        case 2: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          sleep_in_timeValue = reader.F();
          break;
        }
        case 3: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          wake_up_timeValue = reader.F();
          break;
        }
        case 4: {
          // editable_flag is the one optional value, and the Boolean keeps an absent flag as null.
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          editable_flagValue = reader.s();
          break;
        }
        case 5: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          sleeping_timeValue = reader.F();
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
    // All five checks run before any throw. A response missing both id and sleeping_time yields
    // one exception naming both.
    StringBuilder exception = null;
    if (!idDefined) {
      exception = a_2.a(exception, "id");
    }
    if (!user_idDefined) {
      exception = a_2.a(exception, "user_id");
    }
    if (sleep_in_timeValue == null) {
      exception = a_2.a(exception, "sleep_in_time");
    }
    if (wake_up_timeValue == null) {
      exception = a_2.a(exception, "wake_up_time");
    }
    if (sleeping_timeValue == null) {
      exception = a_2.a(exception, "sleeping_time");
    }
    if (exception != null) {
      throw new NullPointerException(exception.toString());
    }
    return new SleepTimeDetailResponse(
        idValue,
        user_idValue,
        sleep_in_timeValue,
        wake_up_timeValue,
        editable_flagValue,
        sleeping_timeValue
        );
  }

  @Override public void toJson(b0_2 writer, SleepTimeDetailResponse object) throws IOException {
    if (object == null) {
      writer.u();
      return;
    }
    writer.b();
    writer.s("id");
    writer.F(object.getId());
    writer.s("user_id");
    writer.F(object.getUser_id());
    writer.s("sleep_in_time");
    writer.I(object.getSleep_in_time());
    writer.s("wake_up_time");
    writer.I(object.getWake_up_time());
    writer.s("editable_flag");
    writer.G(object.getEditable_flag());
    writer.s("sleeping_time");
    writer.I(object.getSleeping_time());
    writer.l();
  }
}
