package jp.co.valvilio.rakukatsu.app.data.api.response;

import ff.b0_2;
import ff.w_2;

import ik.a_2;
import ik.b_2;

import java.io.IOException;

public final class KotshiSleepTimeDeleteResponseJsonAdapter extends b_2<SleepTimeDeleteResponse> {
  /**
   * result is the only recognised name, and every other key goes to case -1.
   */
  private static final w_2.a_2 OPTIONS = w_2.a_2.a(
      "result"
      );

  public KotshiSleepTimeDeleteResponseJsonAdapter() {
    super("KotshiJsonAdapter(SleepTimeDeleteResponse)");
  }

  @Override public SleepTimeDeleteResponse fromJson(w_2 reader) throws IOException {
    if (reader.G() == w_2.b_2.NULL) {
      return reader.D();
    }
    reader.b();

    // A boolean cannot be null, so resultDefined tells a false result apart from a missing one.
    boolean resultDefined = false;
    boolean resultValue = false;

    while (reader.n()) {
      switch (reader.L(OPTIONS)) {
        case 0: {
          // A JSON null for result leaves resultDefined false and leads to the
          // NullPointerException below.
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          resultValue = reader.s();
          resultDefined = true;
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
    if (!resultDefined) {
      exception = a_2.a(exception, "result");
    }
    if (exception != null) {
      throw new NullPointerException(exception.toString());
    }
    return new SleepTimeDeleteResponse(
        resultValue
        );
  }

  @Override public void toJson(b0_2 writer, SleepTimeDeleteResponse object) throws IOException {
    if (object == null) {
      writer.u();
      return;
    }
    writer.b();
    writer.s("result");
    writer.L(object.getResult());
    writer.l();
  }
}
