package jp.co.valvilio.rakukatsu.app.data.api.response;

import ff.b0_2;
import ff.w_2;

import ik.b_2;

import java.io.IOException;

/**
 * Reads and writes RankingResponse. Every field is optional, so a missing key or a JSON null
 * leaves the matching constructor argument null.
 */
public final class KotshiRankingResponseJsonAdapter extends b_2<RankingResponse> {
  /**
   * Each name's position here is its case number in fromJson. Reordering or inserting names
   * without renumbering the cases would put values in the wrong fields.
   */
  private static final w_2.a_2 OPTIONS = w_2.a_2.a(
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

  @Override public RankingResponse fromJson(w_2 reader) throws IOException {
    // A top-level NULL token is handled before anything else is read, and no RankingResponse is
    // constructed for it.
    if (reader.G() == w_2.b_2.NULL) {
      return reader.D();
    }
    reader.b();

    Integer idValue = null;
    String titleValue = null;
    String typeValue = null;
    String targetValue = null;
    String start_dateValue = null;
    String end_dateValue = null;

    while (reader.n()) {
      switch (reader.L(OPTIONS)) {
        case 0: {
          // A JSON null after an earlier value for the same key keeps the earlier value. A second
          // non-null value overwrites it.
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
          titleValue = reader.F();
          break;
        }
        case 2: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          typeValue = reader.F();
          break;
        }
        case 3: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          targetValue = reader.F();
          break;
        }
        case 4: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          start_dateValue = reader.F();
          break;
        }
        case 5: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          end_dateValue = reader.F();
          break;
        }
        // Names not listed in OPTIONS land here and are not stored in any field.
        case -1: {
          reader.A();
          reader.R();
          break;
        }
      }
    }

    reader.k();
    return new RankingResponse(idValue, titleValue, typeValue, targetValue, start_dateValue, end_dateValue
        );
  }

  /**
   * Every key is written, even when its getter returns null, in the same order as OPTIONS.
   */
  @Override public void toJson(b0_2 writer, RankingResponse object) throws IOException {
    if (object == null) {
      writer.u();
      return;
    }
    writer.b();
    writer.s("id");
    writer.H(object.getId());
    writer.s("title");
    writer.I(object.getTitle());
    writer.s("type");
    writer.I(object.getType());
    writer.s("target");
    writer.I(object.getTarget());
    writer.s("start_date");
    writer.I(object.getStart_date());
    writer.s("end_date");
    writer.I(object.getEnd_date());
    writer.l();
  }
}
