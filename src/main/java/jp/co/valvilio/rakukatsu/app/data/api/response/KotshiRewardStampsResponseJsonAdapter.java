package jp.co.valvilio.rakukatsu.app.data.api.response;

import ff.b0_2;
import ff.w_2;

import ik.b_2;

import java.io.IOException;

public final class KotshiRewardStampsResponseJsonAdapter extends b_2<RewardStampsResponse> {
  /**
   * This order fixes the case numbers: stamp_date is 0 and reward_stamp_flag is 1.
   */
  private static final w_2.a_2 OPTIONS = w_2.a_2.a(
      "stamp_date",
      "reward_stamp_flag"
      );

  public KotshiRewardStampsResponseJsonAdapter() {
    super("KotshiJsonAdapter(RewardStampsResponse)");
  }

  @Override public RewardStampsResponse fromJson(w_2 reader) throws IOException {
    if (reader.G() == w_2.b_2.NULL) {
      return reader.D();
    }
    reader.b();

    String stamp_dateValue = null;
    // The boxed Boolean lets an absent or null reward_stamp_flag stay null instead of becoming
    // false.
    Boolean reward_stamp_flagValue = null;

    while (reader.n()) {
      switch (reader.L(OPTIONS)) {
        case 0: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          stamp_dateValue = reader.F();
          break;
        }
        case 1: {
          if (reader.G() == w_2.b_2.NULL) {
            reader.D();
            break;
          }
          reward_stamp_flagValue = reader.s();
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
    return new RewardStampsResponse(stamp_dateValue, reward_stamp_flagValue
        );
  }

  @Override public void toJson(b0_2 writer, RewardStampsResponse object) throws IOException {
    if (object == null) {
      writer.u();
      return;
    }
    writer.b();
    writer.s("stamp_date");
    writer.I(object.getStamp_date());
    // Written even when null, under the same key name that fromJson reads back.
    writer.s("reward_stamp_flag");
    writer.G(object.getReward_stamp_flag());
    writer.l();
  }
}
