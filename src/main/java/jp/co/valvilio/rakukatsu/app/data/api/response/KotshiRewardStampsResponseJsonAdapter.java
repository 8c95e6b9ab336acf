/*
 * Maps RewardStampsResponse to and from a JSON object with a stamp_date string and a
 * reward_stamp_flag boolean. fromJson matches keys through OPTIONS, skips unknown ones and builds
 * the response after the object closes. toJson writes both keys in fixed order. Neither key is
 * required, and a null value leaves its field null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiRewardStampsResponseJsonAdapter extends NamedJsonAdapter<RewardStampsResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "stamp_date",
      "reward_stamp_flag"
      );

  public KotshiRewardStampsResponseJsonAdapter() {
    super("KotshiJsonAdapter(RewardStampsResponse)");
  }

  @Override public RewardStampsResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();

    String stamp_dateValue = null;
    Boolean reward_stamp_flagValue = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          stamp_dateValue = reader.nextString();
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // The flag must be a JSON boolean; nextBoolean throws on other tokens such as 1 or a
          // quoted "true".
          reward_stamp_flagValue = reader.nextBoolean();
          break;
        }
        // Unknown keys lose both name and value, since selectName leaves the unmatched name
        // unconsumed.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    return new RewardStampsResponse(stamp_dateValue, reward_stamp_flagValue
        );
  }

  @Override public void toJson(JsonWriter writer, RewardStampsResponse object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("stamp_date");
    writer.value(object.getStamp_date());
    writer.name("reward_stamp_flag");
    writer.value(object.getReward_stamp_flag());
    writer.endObject();
  }
}
