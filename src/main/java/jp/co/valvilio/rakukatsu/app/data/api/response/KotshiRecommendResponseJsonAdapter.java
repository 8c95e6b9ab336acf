package jp.co.valvilio.rakukatsu.app.data.api.response;

import ff.b0_2;
import ff.w_2;

import ik.b_2;

import java.io.IOException;

/**
 * Both banner and url are optional. A missing key or a JSON null reaches RecommendResponse as
 * null.
 */
public final class KotshiRecommendResponseJsonAdapter extends b_2<RecommendResponse> {
  /**
   * Index 0 is banner and index 1 is url, and the switch cases depend on this order.
   */
  private static final w_2.a_2 OPTIONS = w_2.a_2.a(
      "banner",
      "url"
      );

  public KotshiRecommendResponseJsonAdapter() {
    super("KotshiJsonAdapter(RecommendResponse)");
  }

  @Override public RecommendResponse fromJson(w_2 reader) throws IOException {
    if (reader.G() == w_2.b_2.NULL) {
      return reader.D();
    }
    reader.b();

    String bannerValue = null;
    String urlValue = null;

    while (reader.n()) {
      switch (reader.L(OPTIONS)) {
        case 0: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          bannerValue = reader.F();
          break;
        }
        case 1: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          urlValue = reader.F();
          break;
        }
        // Keys other than banner and url end up here and are not kept.
        case -1: {
          reader.A();
          reader.R();
          break;
        }
      }
    }

    reader.k();
    return new RecommendResponse(bannerValue, urlValue
        );
  }

  @Override public void toJson(b0_2 writer, RecommendResponse object) throws IOException {
    if (object == null) {
      writer.u();
      return;
    }
    writer.b();
    writer.s("banner");
    writer.I(object.getBanner());
    writer.s("url");
    writer.I(object.getUrl());
    writer.l();
  }
}
