package jp.co.valvilio.rakukatsu.app.data.api.response;

import ff.b0_2;
import ff.f0_2;
import ff.l0_2;
import ff.r_2;
import ff.w_2;

import ik.a_2;
import ik.b_2;

import java.io.IOException;
import java.util.List;

/**
 * target and display_target are required. id, the time strings, both flags and user_plan may be
 * null.
 */
public final class KotshiSleepTimeDayResponseJsonAdapter extends b_2<SleepTimeDayResponse> {
  private final r_2<List<UserPlanResponse>> adapter0;
  private static final w_2.a_2 OPTIONS = w_2.a_2.a(
      "id",
      "target",
      "display_target",
      "sleep_in_time",
      "wake_up_time",
      "sleeping_time",
      "available_flag",
      "enterable_flag",
      "user_plan"
      );

  public KotshiSleepTimeDayResponseJsonAdapter(f0_2 moshi) {
    super("KotshiJsonAdapter(SleepTimeDayResponse)");
    // The list adapter is obtained once here and reused by every fromJson and toJson call.
    adapter0 = moshi.b(l0_2.e(List.class, UserPlanResponse.class));
  }

  @Override public SleepTimeDayResponse fromJson(w_2 reader) throws IOException {
    if (reader.G() == w_2.b_2.NULL) {
      return reader.D();
    }
    reader.b();

    // id is an Integer rather than an int, so it is optional here, unlike in the Schedule and
    // SleepTimeDetail adapters.
    Integer idValue = null;
    String targetValue = null;
    String display_targetValue = null;
    String sleep_in_timeValue = null;
    String wake_up_timeValue = null;
    String sleeping_timeValue = null;
    Boolean available_flagValue = null;
    Boolean enterable_flagValue = null;
    List<UserPlanResponse> user_planValue = null;

    while (reader.n()) {
      switch (reader.L(OPTIONS)) {
        case 0: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          idValue = reader.x();
          break;
        }
        case 1: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          targetValue = reader.F();
          break;
        }
        case 2: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          display_targetValue = reader.F();
          break;
        }
        case 3: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          sleep_in_timeValue = reader.F();
          break;
        }
        case 4: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          wake_up_timeValue = reader.F();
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
        case 6: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          available_flagValue = reader.s();
          break;
        }
        case 7: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          enterable_flagValue = reader.s();
          break;
        }
        // This case has no NULL check. Whatever token comes next is handed to adapter0, so
        // adapter0 decides what a JSON null becomes.
        case 8: {
          user_planValue = adapter0.fromJson(reader);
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
    StringBuilder exception = null;
    // A JSON null for target was skipped above, so it arrives here the same as an absent key.
    if (targetValue == null) {
      exception = a_2.a(exception, "target");
    }
    // Both names are tested before the throw. If neither target nor display_target is present, a
    // single message lists both.
    if (display_targetValue == null) {
      exception = a_2.a(exception, "display_target");
    }
    if (exception != null) {
      throw new NullPointerException(exception.toString());
    }
    return new SleepTimeDayResponse(
        idValue,
        targetValue,
        display_targetValue,
        sleep_in_timeValue,
        wake_up_timeValue,
        sleeping_timeValue,
        available_flagValue,
        enterable_flagValue,
        user_planValue
        );
  }

  @Override public void toJson(b0_2 writer, SleepTimeDayResponse object) throws IOException {
    if (object == null) {
      writer.u();
      return;
    }
    writer.b();
    writer.s("id");
    writer.H(object.getId());
    writer.s("target");
    writer.I(object.getTarget());
    writer.s("display_target");
    writer.I(object.getDisplay_target());
    writer.s("sleep_in_time");
    writer.I(object.getSleep_in_time());
    writer.s("wake_up_time");
    writer.I(object.getWake_up_time());
    writer.s("sleeping_time");
    writer.I(object.getSleeping_time());
    writer.s("available_flag");
    writer.G(object.getAvailable_flag());
    writer.s("enterable_flag");
    writer.G(object.getEnterable_flag());
    // Delegated to adapter0, the same instance that case 8 reads with.
    writer.s("user_plan");
    adapter0.toJson(writer, object.getUser_plan());
    writer.l();
  }
}
