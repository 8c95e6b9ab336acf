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
 * Only target and display_target are required. average, data, available_flag and user_plan may be
 * null.
 */
public final class KotshiSleepTimeListResponseJsonAdapter extends b_2<SleepTimeListResponse> {
  private final r_2<List<SleepTimeResponse>> adapter0;
  private final r_2<List<UserPlanResponse>> adapter1;
  private static final w_2.a_2 OPTIONS = w_2.a_2.a(
      "target",
      "display_target",
      "average",
      "data",
      "available_flag",
      "user_plan"
      );

  public KotshiSleepTimeListResponseJsonAdapter(f0_2 moshi) {
    super("KotshiJsonAdapter(SleepTimeListResponse)");
        // Both list adapters are built once: adapter0 for data and adapter1 for user_plan.
        // Swapping them would parse each list with the other element type.
        adapter0 = moshi.b(l0_2.e(List.class, SleepTimeResponse.class));
    adapter1 = moshi.b(l0_2.e(List.class, UserPlanResponse.class));
  }

  @Override public SleepTimeListResponse fromJson(w_2 reader) throws IOException {
    if (reader.G() == w_2.b_2.NULL) {
      return reader.D();
    }
    reader.b();

    String targetValue = null;
    String display_targetValue = null;
    String averageValue = null;
    List<SleepTimeResponse> dataValue = null;
    Boolean available_flagValue = null;
    List<UserPlanResponse> user_planValue = null;

    while (reader.n()) {
      switch (reader.L(OPTIONS)) {
        case 0: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          targetValue = reader.F();
          break;
        }
        case 1: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          display_targetValue = reader.F();
          break;
        }
        case 2: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          averageValue = reader.F();
          break;
        }
        // data goes straight to adapter0 with no NULL check, so adapter0 decides what a JSON null
        // becomes.
        case 3: {
          dataValue = adapter0.fromJson(reader);
          break;
        }
        case 4: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          available_flagValue = reader.s();
          break;
        }
        // user_plan is likewise passed unchecked to adapter1.
        case 5: {
          user_planValue = adapter1.fromJson(reader);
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
    // target and display_target are both checked before throwing, so a single exception lists
    // every missing name.
    StringBuilder exception = null;
    if (targetValue == null) {
      exception = a_2.a(exception, "target");
    }
    if (display_targetValue == null) {
      exception = a_2.a(exception, "display_target");
    }
    if (exception != null) {
      throw new NullPointerException(exception.toString());
    }
    return new SleepTimeListResponse(
        targetValue,
        display_targetValue,
        averageValue,
        dataValue,
        available_flagValue,
        user_planValue
        );
  }

  @Override public void toJson(b0_2 writer, SleepTimeListResponse object) throws IOException {
    if (object == null) {
      writer.u();
      return;
    }
    writer.b();
    writer.s("target");
    writer.I(object.getTarget());
    writer.s("display_target");
    writer.I(object.getDisplay_target());
    writer.s("average");
    writer.I(object.getAverage());
    // The same pairing as fromJson applies here: adapter0 for data and adapter1 for user_plan.
    writer.s("data");
    adapter0.toJson(writer, object.getData());
    writer.s("available_flag");
    writer.G(object.getAvailable_flag());
    writer.s("user_plan");
    adapter1.toJson(writer, object.getUser_plan());
    writer.l();
  }
}
